// Stand-in for MassiveCore Factions' Faction: the three system factions and the player factions, with a leader and a bank.
package com.massivecraft.factions.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class Faction {
    public static final Map<String, Faction> ALL = new LinkedHashMap<>();

    static {
        for (String[] system : new String[][]{{"none", "Wilderness"}, {"safezone", "SafeZone"}, {"warzone", "WarZone"}}) {
            ALL.put(system[0], new Faction(system[0], system[1], null, true));
        }
    }

    private final String id;
    private final String name;
    private String leaderId;
    private final boolean permanent;
    private double money;

    public Faction(String id, String name, String leaderId, boolean permanent) {
        this.id = id;
        this.name = name;
        this.leaderId = leaderId;
        this.permanent = permanent;
    }

    public static Faction get(Object oid) {
        return ALL.get(oid);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** Null for a system faction, or once the leader has left. */
    public MPlayer getLeader() {
        return leaderId == null ? null : MPlayer.get(leaderId);
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    /**
     * Every flag except permanent gives false here, unlike Factions, where each flag has its own
     * value.
     */
    public boolean getFlag(MFlag flag) {
        return flag == MFlag.getFlagPermanent() && permanent;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
