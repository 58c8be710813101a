// Stand-in for FactionsUUID's board: the faction id of each claimed chunk; unclaimed land is Wilderness.
package com.massivecraft.factions;

import java.util.LinkedHashMap;
import java.util.Map;

public class Board {
    private static final Board INSTANCE = new Board();

    public final Map<FLocation, String> claims = new LinkedHashMap<>();

    public static Board getInstance() {
        return INSTANCE;
    }

    public Faction getFactionAt(FLocation location) {
        Faction faction = Factions.getInstance().getFactionById(claims.getOrDefault(location, "0"));
        return faction != null ? faction : Factions.getInstance().getFactionById("0");
    }
}
