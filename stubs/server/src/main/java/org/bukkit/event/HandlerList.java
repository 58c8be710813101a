// Stand-in for Bukkit's HandlerList.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;

public class HandlerList {
    public static void unregisterAll(Plugin plugin) {
        ((SimplePluginManager) Bukkit.getPluginManager()).unregisterAll(plugin);
    }
}
