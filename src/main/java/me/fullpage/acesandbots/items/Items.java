/*
 * Builds the sandbot item from config values and later recognises it by a string tag written into
 * the item's NBT data. isSandbot checks only that exact key and value. A renamed or re-lored
 * sandbot still counts, while a look-alike item without the tag does not.
 */
package me.fullpage.acesandbots.items;

import me.fullpage.acesandbots.data.Config;
import me.fullpage.acesandbots.nbtutils.NBTItem;
import me.fullpage.acesandbots.utilities.SString;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Items {

    public static ItemStack sandBotItem(final int amount) {
        // Config.itemDamage is narrowed to a byte for the data value, so only values from -128 to
        // 127 pass through unchanged.
        ItemStack itemStack = new ItemStack(Config.itemMaterial, amount, Config.itemDamage.byteValue());
        final ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(new SString(Config.itemName).colourise());
        if (Config.itemGlow) {
            // A hidden level-1 enchantment gives the item a glow without showing an enchantment
            // line in its tooltip.
            meta.addEnchant(Enchantment.OXYGEN, 1, true);
            meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        }
        meta.setLore(Config.itemLore);
        itemStack.setItemMeta(meta);

        NBTItem nbtItem = new NBTItem(itemStack);
        // Tagging comes after the meta is set, and the method returns nbtItem.getItem(), the stack
        // that carries the key and value that isSandbot checks for.
        nbtItem.setString("SandbotItem", "3k2rdi2u2]1]");
        return nbtItem.getItem();
    }

    public static boolean isSandbot(ItemStack itemStack) {
        if (itemStack == null) return false;
        NBTItem nbtItem = new NBTItem(itemStack);
        return nbtItem.hasKey("SandbotItem") &&
                nbtItem.getString("SandbotItem").equals("3k2rdi2u2]1]");
    }

}
