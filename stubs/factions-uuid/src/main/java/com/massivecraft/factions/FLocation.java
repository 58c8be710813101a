// Stand-in for FactionsUUID's chunk location: world name and chunk x and z.
package com.massivecraft.factions;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;

public class FLocation {
    private final String worldName;
    private final int x;
    private final int z;

    public FLocation(String worldName, int x, int z) {
        this.worldName = worldName;
        this.x = x;
        this.z = z;
    }

    public FLocation(Location location) {
        this(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    public Chunk getChunk() {
        return Bukkit.getWorld(worldName).getChunkAt(x, z);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FLocation && obj.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return worldName + "," + x + "," + z;
    }
}
