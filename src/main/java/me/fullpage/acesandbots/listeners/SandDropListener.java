/*
 * Cancels the spawning of every dropped item whose stack is sand or gravel, at HIGHEST priority,
 * so those materials produce no item entities anywhere on the server.
 */
package me.fullpage.acesandbots.listeners;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.ItemSpawnEvent;

public class SandDropListener implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onSandSpawn(ItemSpawnEvent event) {
        if (event.getEntity().getItemStack().getType().equals(Material.SAND) ||
                event.getEntity().getItemStack().getType().equals(Material.GRAVEL)) {
            event.setCancelled(true);
        }
    }

}
