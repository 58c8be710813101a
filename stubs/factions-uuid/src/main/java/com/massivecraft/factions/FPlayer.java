// Stand-in for a FactionsUUID player, by UUID string; a player outside any faction belongs to Wilderness.
package com.massivecraft.factions;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FPlayer {
    private final String id;

    FPlayer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return FPlayers.getInstance().names.get(id);
    }

    public String getFactionId() {
        String factionId = FPlayers.getInstance().factionIds.get(id);
        return factionId != null && Factions.getInstance().getFactionById(factionId) != null ? factionId : "0";
    }

    public Faction getFaction() {
        return Factions.getInstance().getFactionById(getFactionId());
    }

    public void setFaction(Faction faction) {
        FPlayers.getInstance().factionIds.put(id, faction.getId());
    }

    public Player getPlayer() {
        return Bukkit.getPlayer(UUID.fromString(id));
    }
}
