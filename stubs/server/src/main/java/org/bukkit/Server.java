// Stand-in for Bukkit's Server interface.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    Player getPlayer(String name);

    Player getPlayer(UUID id);

    World getWorld(UUID id);

    World getWorld(String name);
}
