// Stand-in for Bukkit's ItemSpawnEvent.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class ItemSpawnEvent extends Event implements Cancellable {
    private final Item entity;

    public ItemSpawnEvent(Item spawnee) {
        entity = spawnee;
    }

    public Item getEntity() {
        return entity;
    }
}
