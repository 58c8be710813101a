// Stand-in for FactionsUUID's player collection: each player's faction id and name.
package com.massivecraft.factions;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class FPlayers {
    private static final FPlayers INSTANCE = new FPlayers();

    public final Map<String, String> factionIds = new HashMap<>();
    public final Map<String, String> names = new HashMap<>();

    public static FPlayers getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a new FPlayer each call; FactionsUUID returns its stored one.
     */
    public FPlayer getByPlayer(Player player) {
        names.put(player.getUniqueId().toString(), player.getName());
        return new FPlayer(player.getUniqueId().toString());
    }

    public FPlayer getById(String id) {
        return new FPlayer(id);
    }
}
