// Stand-in for an online player of an offline-mode server: an op holds every permission, any other player none.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player implements HumanEntity, CommandSender, OfflinePlayer {
    private final String name;
    private final UUID uuid;
    private final boolean op;
    private final World world;
    private final Inventory inventory = new Inventory(null, 36, "Inventory");
    private Inventory openInventory;

    public Player(String name, boolean op, World world) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.op = op;
        this.world = world;
    }

    @Override
    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        for (String line : ChatColor.stripColor(message).split("\n")) {
            System.out.println("[to " + name + "] " + line);
        }
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The hand is slot 0 of the inventory. */
    public ItemStack getItemInHand() {
        // An empty hand gives null here, whereas CraftBukkit gives an air stack.
        return inventory.getItem(0);
    }

    public void setItemInHand(ItemStack item) {
        inventory.setItem(0, item);
    }

    public void openInventory(Inventory inventory) {
        // Replaces an open inventory without closing it; Bukkit closes it first and fires
        // InventoryCloseEvent, which closeInventory here never fires either.
        openInventory = inventory;
        inventory.print(name + " opens");
    }

    public void closeInventory() {
        if (openInventory != null) System.out.println("[" + name + " closes] " + ChatColor.stripColor(openInventory.getTitle()));
        openInventory = null;
    }

    /** The inventory open in front of the player, or null. */
    public Inventory getOpenInventory() {
        // Bukkit returns an InventoryView here, never null.
        return openInventory;
    }
}
