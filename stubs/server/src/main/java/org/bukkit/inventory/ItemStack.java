// Stand-in for Bukkit's ItemStack: material, amount, damage and a meta that is copied in and out.
package org.bukkit.inventory;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
    private final Material type;
    private int amount;
    private final short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public boolean hasItemMeta() {
        // True for any stored meta, even an empty one, whereas Bukkit reports false when the meta
        // equals no meta at all.
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        // Bukkit gives null for air; this stub gives a fresh empty meta for every type.
        return meta == null ? new ItemMeta() : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount, durability);
        copy.setItemMeta(meta);
        return copy;
    }

    /** MATERIAL:data xAmount "name" [lore | lore], colours stripped. */
    @Override
    public String toString() {
        String text = type + ":" + durability + " x" + amount;
        if (meta != null && meta.getDisplayName() != null) text += " \"" + ChatColor.stripColor(meta.getDisplayName()) + "\"";
        if (meta != null && meta.getLore() != null) text += " " + ChatColor.stripColor(String.join(" | ", meta.getLore()));
        return text;
    }
}
