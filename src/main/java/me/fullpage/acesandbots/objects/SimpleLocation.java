/*
 * Holds a position as plain values: the world UUID, the coordinates and the chunk coordinates, all
 * taken once from a Bukkit location by valueOf. getBukkitLocation builds a new Location on each
 * call by looking the world up by its UUID. The stored chunk numbers can be read without touching
 * any world.
 */
package me.fullpage.acesandbots.objects;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * A location kept by world UUID, with its chunk, so it can be saved without the world loaded.
 */
public class SimpleLocation
{
    private final UUID world;
    private final double x;
    private final double y;
    private final double z;
    private final long chunkX;
    private final long chunkZ;

    public SimpleLocation(UUID world, double x, double y, double z, long chunkX, long chunkZ)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }

    public static SimpleLocation valueOf(Location location)
    {
        // The chunk numbers are read from the location's chunk here and stored, so later readers
        // need no world to get them.
        return new SimpleLocation(location.getWorld().getUID(), location.getX(), location.getY(), location.getZ(),
                location.getChunk().getX(), location.getChunk().getZ());
    }

    public Location getBukkitLocation()
    {
        // Bukkit.getWorld returns null for a world that is not loaded, which gives a Location with
        // no world.
        return new Location(Bukkit.getWorld(world), x, y, z);
    }

    public UUID getWorld()
    {
        return world;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getZ()
    {
        return z;
    }

    public long getChunkX()
    {
        return chunkX;
    }

    public long getChunkZ()
    {
        return chunkZ;
    }
}
