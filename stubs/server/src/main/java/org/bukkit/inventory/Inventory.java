// Stand-in for a Bukkit inventory: numbered slots, a title and the holder that made it.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.ChatColor;

public class Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /** Each stack goes to the first empty slot; those that find none are handed back. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int slot = 0;
            while (slot < items.length && items[slot] != null) slot++;
            // Unlike Bukkit, a stack never merges into a partly filled matching stack.
            if (slot < items.length) items[slot] = stacks[i].clone();
            else left.put(i, stacks[i]);
        }
        return left;
    }

    /** Prints the header, then every non-empty slot. */
    public void print(String header) {
        System.out.println("[" + header + "] " + ChatColor.stripColor(title));
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) System.out.println("  slot " + i + ": " + items[i]);
        }
    }
}
