// Stand-in for a falling block entity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.util.Vector;

public class FallingBlock implements Entity {
    private final Location location;
    private final Material material;
    private final byte data;
    private Vector velocity = new Vector(0, 0, 0);

    public FallingBlock(Location location, Material material, byte data) {
        this.location = location;
        this.material = material;
        this.data = data;
    }

    public void setVelocity(Vector velocity) {
        // Only stored; nothing moves this block, unlike a spawned server entity.
        this.velocity = velocity;
    }
}
