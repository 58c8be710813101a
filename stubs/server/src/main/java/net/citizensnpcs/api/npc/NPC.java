// Stand-in for a Citizens NPC: spawning and removal are printed.
package net.citizensnpcs.api.npc;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Entity;

public class NPC {
    private final NPCRegistry registry;
    private final int id;
    private final String name;
    private final UUID uuid = UUID.randomUUID();
    private final MetadataStore data = new MetadataStore();
    private final Map<Class<? extends Trait>, Trait> traits = new LinkedHashMap<>();
    private boolean flyable;
    private boolean isProtected;
    private Location location;
    private Entity entity;

    NPC(NPCRegistry registry, int id, String name) {
        this.registry = registry;
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public MetadataStore data() {
        return data;
    }

    /**
     * Stored with no getter, so it changes nothing here.
     */
    public void setFlyable(boolean flyable) {
        this.flyable = flyable;
    }

    public void setProtected(boolean isProtected) {
        this.isProtected = isProtected;
    }

    public void addTrait(Trait trait) {
        traits.put(trait.getClass(), trait);
    }

    /** Adds the trait first when the NPC lacks it. */
    public <T extends Trait> T getTrait(Class<T> trait) {
        return trait.cast(traits.computeIfAbsent(trait, type -> {
            try {
                return type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }));
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isSpawned() {
        return entity != null;
    }

    public Location getStoredLocation() {
        return location;
    }

    /**
     * Only records the location and builds a bare entity; nothing is placed in the world, and this
     * always returns true.
     */
    public boolean spawn(Location at) {
        location = at.clone();
        entity = new Entity() {
        };
        System.out.println("[npc] #" + id + " " + ChatColor.stripColor(ChatColor.translateAlternateColorCodes('&', name))
                + " spawned at " + at.getX() + " " + at.getY() + " " + at.getZ());
        return true;
    }

    public boolean despawn() {
        if (entity == null) return false;
        entity = null;
        System.out.println("[npc] #" + id + " despawned");
        return true;
    }

    public void destroy() {
        despawn();
        registry.deregister(this);
        System.out.println("[npc] #" + id + " removed");
    }
}
