// Stand-in for the Citizens plugin itself; its NPCs live in CitizensAPI's registry and are not saved.
package net.citizensnpcs;

import org.bukkit.plugin.java.JavaPlugin;

public class Citizens extends JavaPlugin {
}
