// Stand-in for a FactionsUUID faction: its tag, its admin (the leader) and its bank.
package com.massivecraft.factions;

public class Faction {
    private final String id;
    private final String tag;
    private String adminId;
    private final boolean permanent;
    private double money;

    public Faction(String id, String tag, String adminId, boolean permanent) {
        this.id = id;
        this.tag = tag;
        this.adminId = adminId;
        this.permanent = permanent;
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    /** Null for a system faction, or once the admin has left. */
    public FPlayer getFPlayerAdmin() {
        return adminId == null ? null : FPlayers.getInstance().getById(adminId);
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public boolean isPermanent() {
        return permanent;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
