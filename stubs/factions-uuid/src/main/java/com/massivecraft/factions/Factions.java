// Stand-in for FactionsUUID's faction collection: Wilderness (0), SafeZone (-1), WarZone (-2) and numbered player factions.
package com.massivecraft.factions;

import java.util.LinkedHashMap;
import java.util.Map;

public class Factions {
    private static final Factions INSTANCE = new Factions();

    public final Map<String, Faction> all = new LinkedHashMap<>();

    private Factions() {
        all.put("0", new Faction("0", "Wilderness", null, true));
        all.put("-1", new Faction("-1", "SafeZone", null, true));
        all.put("-2", new Faction("-2", "WarZone", null, true));
    }

    public static Factions getInstance() {
        return INSTANCE;
    }

    public Faction getFactionById(String id) {
        return all.get(id);
    }

    public Faction createFaction(String tag, String adminId) {
        int id = 1;
        while (all.containsKey(String.valueOf(id))) id++;
        Faction faction = new Faction(String.valueOf(id), tag, adminId, false);
        all.put(faction.getId(), faction);
        return faction;
    }
}
