// Stand-in for the server's internal item, holding a copy of the Bukkit item and its NBT tag.
package net.minecraft.server.v1_8_R3;

public class ItemStack {
    public final org.bukkit.inventory.ItemStack bukkit;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack bukkit) {
        this.bukkit = bukkit;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }
}
