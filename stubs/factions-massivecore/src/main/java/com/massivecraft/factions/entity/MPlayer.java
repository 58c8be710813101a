// Stand-in for MassiveCore Factions' MPlayer, by UUID string; a player outside any faction belongs to Wilderness.
package com.massivecraft.factions.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MPlayer {
    public static final Map<String, String> FACTION_IDS = new HashMap<>();
    public static final Map<String, String> NAMES = new HashMap<>();

    private final String id;

    private MPlayer(String id) {
        this.id = id;
    }

    /** Takes a Player or a UUID string. */
    public static MPlayer get(Object oid) {
        if (oid instanceof Player) {
            Player player = (Player) oid;
            NAMES.put(player.getUniqueId().toString(), player.getName());
            return new MPlayer(player.getUniqueId().toString());
        }
        // Each call returns a new MPlayer over the static maps, whereas MassiveCore returns its
        // one stored entity per id.
        return new MPlayer((String) oid);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return NAMES.get(id);
    }

    public Faction getFaction() {
        Faction faction = Faction.get(FACTION_IDS.get(id));
        return faction != null ? faction : Faction.get("none");
    }

    public void setFaction(Faction faction) {
        FACTION_IDS.put(id, faction.getId());
    }

    public Player getPlayer() {
        return Bukkit.getPlayer(UUID.fromString(id));
    }
}
