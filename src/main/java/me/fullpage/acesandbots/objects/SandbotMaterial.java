package me.fullpage.acesandbots.objects;

import org.bukkit.Material;

/**
 * The falling blocks a sandbot can print, as the material and data passed to spawnFallingBlock.
 */
public enum SandbotMaterial
{
    /**
     * Declaration order is the slot order in the change-material menu.
     */
    SAND(Material.SAND, (byte) 0),
    /**
     * Red sand shares the SAND material and differs only in data 1.
     */
    RED_SAND(Material.SAND, (byte) 1),
    GRAVEL(Material.GRAVEL, (byte) 0);

    private final Material material;
    private final byte data;

    SandbotMaterial(Material material, byte data)
    {
        this.material = material;
        this.data = data;
    }

    public Material getMaterial()
    {
        return material;
    }

    public byte getData()
    {
        return data;
    }
}
