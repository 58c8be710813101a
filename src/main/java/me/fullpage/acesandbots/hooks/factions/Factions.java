/*
 * Picks which factions plugin integration to use and supplies a common interface for it. The
 * static getFactions checks once whether the MassiveCore or the FactionsUUID marker class can be
 * loaded and caches a matching subclass. On its first call it also registers a Bukkit event
 * listener for the chosen family. isOn puts all of this behind the plugin's hookIntoFactions
 * setting. The instance methods here return neutral results and are overridden by each hook
 * subclass.
 */
package me.fullpage.acesandbots.hooks.factions;

import me.fullpage.acesandbots.AceSandbots;
import me.fullpage.acesandbots.data.Config;
import me.fullpage.acesandbots.hooks.factions.listeners.MassiveCoreListeners;
import me.fullpage.acesandbots.hooks.factions.listeners.UUIDListeners;
import me.fullpage.acesandbots.objects.SimpleLocation;
import me.fullpage.acesandbots.objects.TPlayer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Factions {

    /**
     * These two flags make detection and listener registration each happen at most once while the
     * class is loaded.
     */
    private static boolean isRegistered = false;
    private static boolean isPluginOnServerCheck = false;
    private static Factions factions = null;
    private final String type;

    public Factions(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static boolean isOn() {
        // Only if they enable the hooks and plugins are on
        if (!Config.hookIntoFactions) {
            return false;
        }
        // getFactions returns null when neither marker class loads, and that makes isOn false.
        return getFactions() != null;
    }

    public static Factions getFactions() {
        if (!isPluginOnServerCheck) {
            // The detected hook is cached after the first check
            if (new FactionsMassiveCoreHook().isFactionsMassiveCore()) {
                factions = new FactionsMassiveCoreHook();
            } else if (new FactionsUUIDHook().isFactionsUUID()) {
                factions = new FactionsUUIDHook();
            }
            isPluginOnServerCheck = true;
        }
        if(!isRegistered) {
            // Any other result, including the FactionsUUID hook, gets UUIDListeners.
            if(factions instanceof FactionsMassiveCoreHook) {
                Bukkit.getServer().getPluginManager().registerEvents(new MassiveCoreListeners(), AceSandbots.getInstance());
            } else {
                Bukkit.getServer().getPluginManager().registerEvents(new UUIDListeners(), AceSandbots.getInstance());
            }
            isRegistered = true;
        }
        return factions;
    }

    /**
     * The base implementations give null, false or the empty string, and each hook subclass
     * overrides them.
     */
    public TPlayer getLeaderAt(SimpleLocation loc) {
        return null;
    }

    public String getFactionIdAt(SimpleLocation loc) {
        return null;
    }

    public String getPlayerFactionId(Player player) {
        return null;
    }

    public boolean isSystemFaction(String factionId) {
        return false;
    }

    public boolean isMoneyEnabled() {
        return false;
    }

    public boolean withdraw(String factionId, double amount) {
        return false;
    }

    public String getFactionName(String factionId) {
        return "";
    }
}
