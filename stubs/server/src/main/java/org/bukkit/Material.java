// Stand-in for Bukkit's Material: the 1.8 materials that the plugin, its config and the console use.
package org.bukkit;

public enum Material {
    AIR, STONE, GRASS, DIRT, SAND, GRAVEL, SANDSTONE, WOOL, BRICK, OBSIDIAN, CHEST, LEVER, ANVIL,
    BARRIER, MONSTER_EGG, STAINED_GLASS_PANE, SKULL_ITEM;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) return material;
        }
        return null;
    }
}
