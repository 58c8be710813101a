/*
 * Implements the faction lookups on top of MassiveCore Factions. A SimpleLocation is turned into a
 * Bukkit location and then a PS so that BoardColl can report the owning Faction, players are
 * resolved to MPlayer, and money goes through MassiveCore's Money API. The system-faction test is
 * the faction's permanent flag. Factions.getFactions uses isFactionsMassiveCore to decide whether
 * to create this hook.
 */
package me.fullpage.acesandbots.hooks.factions;

import com.massivecraft.factions.entity.BoardColl;
import com.massivecraft.factions.entity.Faction;
import com.massivecraft.factions.entity.MFlag;
import com.massivecraft.factions.entity.MPlayer;
import com.massivecraft.massivecore.money.Money;
import com.massivecraft.massivecore.ps.PS;

import java.util.UUID;

import me.fullpage.acesandbots.objects.SimpleLocation;
import me.fullpage.acesandbots.objects.TPlayer;

import org.bukkit.entity.Player;

public class FactionsMassiveCoreHook extends Factions {

    public FactionsMassiveCoreHook() {
        super("FactionsMassiveCore");
    }

    private MPlayer getMPlayer(Player player) {
        return MPlayer.get(player);
    }

    private Faction getFactionAtLocation(SimpleLocation location) {
        return BoardColl.get().getFactionAt(PS.valueOf(location.getBukkitLocation()));
    }

    private boolean isFactionPermanent(Faction faction) {
        return faction.getFlag(MFlag.getFlagPermanent());
    }

    protected boolean isFactionsMassiveCore() {
        try {
            // Only checks that the MPlayer class can be loaded; no plugin instance is touched.
            Class.forName("com.massivecraft.factions.entity.MPlayer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Override
    public TPlayer getLeaderAt(SimpleLocation loc) {
        // A faction with no leader, such as wilderness, gives null; an offline leader still counts.
        MPlayer leader = getFactionAtLocation(loc).getLeader();
        return leader == null ? null : new TPlayer(UUID.fromString(leader.getId()), leader.getName());
    }

    @Override
    public String getFactionIdAt(SimpleLocation loc) {
        return getFactionAtLocation(loc).getId();
    }

    @Override
    public String getPlayerFactionId(Player player) {
        return getMPlayer(player).getFaction().getId();
    }

    @Override
    public boolean isSystemFaction(String factionId) {
        // A faction with the permanent flag set counts as a system faction.
        return isFactionPermanent(Faction.get(factionId));
    }

    @Override
    public boolean isMoneyEnabled() {
        return Money.enabled();
    }

    @Override
    public boolean withdraw(String factionId, double amount) {
        // When the economy is disabled this returns false without calling Money.despawn. Otherwise
        // it returns whether MassiveCore took the amount from the faction's account.
        return Money.enabled() && Money.despawn(Faction.get(factionId), null, amount, "Factions");
    }

    @Override
    public String getFactionName(String factionId) {
        // Looks the faction up by id on every call and returns its name.
        return Faction.get(factionId).getName();
    }
}
