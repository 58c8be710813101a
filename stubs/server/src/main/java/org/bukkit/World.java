// Stand-in for a Bukkit world: blocks are air until set; blocks and chunks are kept, so two lookups give one object.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.FallingBlock;

public class World {
    private final String name;
    private final UUID uid;
    private final Map<String, Block> blocks = new HashMap<>();
    private final Map<String, Chunk> chunks = new HashMap<>();

    public World(String name) {
        this.name = name;
        this.uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUID() {
        return uid;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
    }

    public Chunk getChunkAt(int x, int z) {
        return chunks.computeIfAbsent(x + " " + z, k -> new Chunk(this, x, z));
    }

    /**
     * Only prints and builds a FallingBlock; the world keeps no record of it.
     */
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        System.out.println("[falling] " + material + " " + data + " " + location.getBlockX() + " "
                + location.getBlockY() + " " + location.getBlockZ());
        return new FallingBlock(location.clone(), material, data);
    }
}
