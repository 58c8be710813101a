// Stand-in for Bukkit's Enchantment, with the one the plugin uses for a glow.
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment OXYGEN = new Enchantment(5);

    private final int id;

    public Enchantment(int id) {
        this.id = id;
    }
}
