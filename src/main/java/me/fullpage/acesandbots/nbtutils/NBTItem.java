/*
 * Edits string NBT tags by converting the Bukkit item to the server's internal item through
 * CraftItemStack and working on its tag compound by reflection. Writes then convert the edited
 * item back into a new Bukkit stack. Class names are built from the server version string, so the
 * code depends on that versioned package layout. Every read works on a fresh copy, and any
 * reflection failure is rethrown as IllegalStateException.
 */
package me.fullpage.acesandbots.nbtutils;

import java.lang.reflect.Method;

import me.fullpage.acesandbots.AceSandbots;

import org.bukkit.inventory.ItemStack;

/**
 * Reads and writes string NBT tags on an item through the server's own item classes, found by
 * reflection for the running version. Setting a tag makes a new item: take it from getItem.
 */
public class NBTItem {
    /**
     * Not final: setString swaps in the converted copy, so other references to the original stack
     * do not see the new tag.
     */
    private ItemStack item;

    public NBTItem(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    public void setString(String key, String value) {
        try {
            Object nmsItem = asNMSCopy();
            Object tag = getTag(nmsItem);
            // An item without a tag gets a new empty compound, which setTag then attaches.
            if (tag == null) tag = nmsClass("NBTTagCompound").newInstance();
            tag.getClass().getMethod("setString", String.class, String.class).invoke(tag, key, value);
            nmsItem.getClass().getMethod("setTag", tag.getClass()).invoke(nmsItem, tag);
            // asBukkitCopy is static, hence the null target.
            item = (ItemStack) craftItemStack().getMethod("asBukkitCopy", nmsItem.getClass()).invoke(null, nmsItem);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String key) {
        try {
            Object tag = getTag(asNMSCopy());
            // An item without any tag reads as null. For a tagged item, the result is whatever the
            // compound's getString returns for the key.
            return tag == null ? null : (String) tag.getClass().getMethod("getString", String.class).invoke(tag, key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean hasKey(String key) {
        try {
            Object tag = getTag(asNMSCopy());
            // A missing tag gives false without looking up hasKey.
            return tag != null && (boolean) tag.getClass().getMethod("hasKey", String.class).invoke(tag, key);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object asNMSCopy() throws ReflectiveOperationException {
        return craftItemStack().getMethod("asNMSCopy", ItemStack.class).invoke(null, item);
    }

    /**
     * The item's tag, or null when it has none.
     */
    private static Object getTag(Object nmsItem) throws ReflectiveOperationException {
        Method hasTag = nmsItem.getClass().getMethod("hasTag");
        return (boolean) hasTag.invoke(nmsItem) ? nmsItem.getClass().getMethod("getTag").invoke(nmsItem) : null;
    }

    private static Class<?> craftItemStack() throws ClassNotFoundException {
        // Example: the version string v1_8_R3 gives
        // org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack.
        return Class.forName("org.bukkit.craftbukkit." + AceSandbots.getServerVersion() + ".inventory.CraftItemStack");
    }

    private static Class<?> nmsClass(String name) throws ClassNotFoundException {
        return Class.forName("net.minecraft.server." + AceSandbots.getServerVersion() + "." + name);
    }
}
