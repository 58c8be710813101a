// Stand-in for MassiveCore Factions' board: the faction id of each claimed chunk; unclaimed land is Wilderness.
package com.massivecraft.factions.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import com.massivecraft.massivecore.ps.PS;

public class BoardColl {
    private static final BoardColl INSTANCE = new BoardColl();

    public final Map<PS, String> claims = new LinkedHashMap<>();

    public static BoardColl get() {
        return INSTANCE;
    }

    public Faction getFactionAt(PS ps) {
        Faction faction = Faction.get(claims.get(ps));
        return faction != null ? faction : Faction.get("none");
    }
}
