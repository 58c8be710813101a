/*
 * Implements the faction lookups on top of FactionsUUID. Locations become FLocation values for
 * Board lookups, players are resolved through FPlayers, factions are found by id through the
 * plugin's own Factions registry, and money goes through its Econ integration. The faction's
 * permanent flag marks a system faction, and its tag serves as its name. Factions.getFactions
 * calls isFactionsUUID only after the MassiveCore check has failed.
 */
package me.fullpage.acesandbots.hooks.factions;

import com.massivecraft.factions.Board;
import com.massivecraft.factions.FLocation;
import com.massivecraft.factions.FPlayer;
import com.massivecraft.factions.FPlayers;
import com.massivecraft.factions.Faction;
import com.massivecraft.factions.FactionsPlugin;
import com.massivecraft.factions.integration.Econ;

import java.util.UUID;

import me.fullpage.acesandbots.objects.SimpleLocation;
import me.fullpage.acesandbots.objects.TPlayer;

import org.bukkit.entity.Player;

public class FactionsUUIDHook extends Factions {

    public FactionsUUIDHook() {
        super("FactionsUUIDHook");
    }

    private FLocation currentFLocation(SimpleLocation location) {
        return new FLocation(location.getBukkitLocation());
    }

    private Faction getFactionAtLocation(FLocation fLocation) {
        return Board.getInstance().getFactionAt(fLocation);
    }

    private FPlayer getFPlayer(Player player) {
        return FPlayers.getInstance().getByPlayer(player);
    }

    protected boolean isFactionsUUID() {
        try {
            // FactionsPlugin is the marker class here; no plugin instance is touched.
            Class.forName("com.massivecraft.factions.FactionsPlugin");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private Faction getFactionById(String id) {
        // The name is fully qualified because this package's own Factions class shadows the
        // plugin's Factions registry.
        return com.massivecraft.factions.Factions.getInstance().getFactionById(id);
    }

    @Override
    public TPlayer getLeaderAt(SimpleLocation loc) {
        // The admin is the faction leader; factions with no admin, such as wilderness, give null.
        FPlayer admin = getFactionAtLocation(currentFLocation(loc)).getFPlayerAdmin();
        return admin == null ? null : new TPlayer(UUID.fromString(admin.getId()), admin.getName());
    }

    @Override
    public String getFactionIdAt(SimpleLocation loc) {
        return getFactionAtLocation(currentFLocation(loc)).getId();
    }

    @Override
    public String getPlayerFactionId(Player player) {
        // Reads the id straight from the FPlayer instead of loading the Faction.
        return getFPlayer(player).getFactionId();
    }

    @Override
    public boolean isSystemFaction(String factionId) {
        return com.massivecraft.factions.Factions.getInstance().getFactionById(factionId).isPermanent();
    }

    @Override
    public boolean isMoneyEnabled() {
        // Both the economy and faction banks must be enabled in the FactionsUUID config for this
        // to be true.
        return FactionsPlugin.getInstance().conf().economy().isEnabled() && FactionsPlugin.getInstance().conf().economy().isBankEnabled();
    }

    @Override
    public boolean withdraw(String factionId, double amount) {
        Faction faction = getFactionById(factionId);
        // The balance check runs first, so no withdrawal is tried when the faction holds less than
        // the amount, and the result is then false.
        return Econ.has(faction, amount) && Econ.withdraw(faction, amount);
    }

    @Override
    public String getFactionName(String factionId) {
        // FactionsUUID's tag is used as the faction's display name.
        return getFactionById(factionId).getTag();
    }

}
