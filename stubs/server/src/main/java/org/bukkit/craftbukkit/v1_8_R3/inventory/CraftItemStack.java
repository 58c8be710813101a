// Stand-in for CraftBukkit's item bridge, which NBTItem reaches by reflection.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class CraftItemStack {
    /**
     * Always builds a copy, and a null stack throws; CraftBukkit returns null for a null or air
     * stack.
     */
    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        net.minecraft.server.v1_8_R3.ItemStack copy = new net.minecraft.server.v1_8_R3.ItemStack(original.clone());
        if (!original.getItemMeta().unhandledTags.isEmpty()) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.map.putAll(original.getItemMeta().unhandledTags);
            copy.setTag(tag);
        }
        return copy;
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack original) {
        ItemStack copy = original.bukkit.clone();
        ItemMeta meta = copy.getItemMeta();
        meta.unhandledTags.clear();
        if (original.hasTag()) meta.unhandledTags.putAll(original.getTag().map);
        copy.setItemMeta(meta);
        return copy;
    }
}
