// Stand-in for FactionsUUID's economy bridge, with each faction's bank as its account.
package com.massivecraft.factions.integration;

import com.massivecraft.factions.Faction;

public final class Econ {
    public static boolean has(Faction faction, double amount) {
        return faction.getMoney() >= amount;
    }

    /** False, and nothing taken, past the balance. */
    public static boolean withdraw(Faction faction, double amount) {
        if (!has(faction, amount)) return false;
        faction.setMoney(faction.getMoney() - amount);
        return true;
    }
}
