// Stand-in for MassiveCore's PS (position snapshot), kept at chunk level: world name and chunk x and z.
package com.massivecraft.massivecore.ps;

import java.util.Objects;

import org.bukkit.Chunk;
import org.bukkit.Location;

public final class PS {
    private final String world;
    private final Integer chunkX;
    private final Integer chunkZ;

    public PS(String world, Integer chunkX, Integer chunkZ) {
        this.world = world;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    /**
     * Keeps only the chunk, block 20 giving chunk 1, whereas MassiveCore's PS keeps the location's
     * block and coordinates too.
     */
    public static PS valueOf(Location location) {
        return new PS(location.getWorld().getName(), location.getBlockX() >> 4, location.getBlockZ() >> 4);
    }

    public static PS valueOf(Chunk chunk) {
        return new PS(chunk.getWorld().getName(), chunk.getX(), chunk.getZ());
    }

    public String getWorld() {
        return world;
    }

    public Integer getChunkX() {
        return chunkX;
    }

    public Integer getChunkZ() {
        return chunkZ;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PS && obj.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, chunkX, chunkZ);
    }

    @Override
    public String toString() {
        return world + "," + chunkX + "," + chunkZ;
    }
}
