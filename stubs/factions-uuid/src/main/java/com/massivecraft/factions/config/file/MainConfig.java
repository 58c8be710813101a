// Stand-in for FactionsUUID's main config, with the economy and faction banks on.
package com.massivecraft.factions.config.file;

public class MainConfig {
    private final Economy economy = new Economy();

    public Economy economy() {
        return economy;
    }

    public static class Economy {
        public boolean isEnabled() {
            // Fixed true here; FactionsUUID reads it from config.
            return true;
        }

        public boolean isBankEnabled() {
            return true;
        }
    }
}
