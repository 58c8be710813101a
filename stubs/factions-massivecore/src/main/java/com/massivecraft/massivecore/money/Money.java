// Stand-in for MassiveCore's Money, with economy on and each faction's bank as its account.
package com.massivecraft.massivecore.money;

import com.massivecraft.factions.entity.Faction;

public final class Money {
    /**
     * This is fixed to true here. In MassiveCore it depends on an economy being present.
     */
    public static boolean enabled() {
        return true;
    }

    /** Takes the amount out of the account; false, and nothing taken, past its balance. */
    public static boolean despawn(Object account, Object cause, double amount, String category) {
        Faction faction = (Faction) account;
        if (faction == null || faction.getMoney() < amount) return false;
        faction.setMoney(faction.getMoney() - amount);
        return true;
    }
}
