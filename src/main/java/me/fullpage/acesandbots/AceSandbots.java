package me.fullpage.acesandbots;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;
import java.util.logging.Level;

import me.fullpage.acesandbots.commands.SandbotCmd;
import me.fullpage.acesandbots.commands.SandbotsCmd;
import me.fullpage.acesandbots.data.Config;
import me.fullpage.acesandbots.data.Data;
import me.fullpage.acesandbots.data.MapHandler;
import me.fullpage.acesandbots.hooks.factions.Factions;
import me.fullpage.acesandbots.listeners.PlayerJoinQuitListeners;
import me.fullpage.acesandbots.listeners.PreProcessedCommandListener;
import me.fullpage.acesandbots.listeners.SandDropListener;
import me.fullpage.acesandbots.listeners.SandbotListener;
import me.fullpage.acesandbots.managers.CCommand;
import me.fullpage.acesandbots.objects.GUI;
import me.fullpage.acesandbots.objects.Sandbot;
import me.fullpage.acesandbots.objects.SimpleLocation;
import me.fullpage.acesandbots.tasks.SandTask;

import org.bukkit.Bukkit;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Main plugin class; the Bukkit loader builds one instance and calls onEnable and onDisable on it.
 */
public final class AceSandbots extends JavaPlugin {
    /*
    Instance
     */
    private static AceSandbots instance;

    /**
     * Returns null until onEnable has run, so static code such as Data.init must not be called
     * before then.
     */
    public static AceSandbots getInstance() {
        return instance;
    }

    /*
    Command map
     */
    private static SimpleCommandMap scm;

    /**
     * Runs once onEnable
     */
    public void onEnable() {
        // Must be set first: Data.init passes getInstance() to its managers.
        instance = this;

        // Load Configuration
        Config.loadConfig();
        // An IO failure is only printed, so the plugin keeps enabling with whatever data loaded.
        try {
            Data.init();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Setup command map
        setupSimpleCommandMap();

        // Register Commands
        registerCommands(new SandbotCmd(), new SandbotsCmd());

        /*
         * Getting minecraft version
         */
        getLogger().log(Level.INFO, "Minecraft Version = " + getServerVersion());

        // If factions are hooked, log which implementation
        if (Factions.isOn()) {
            // Only reached when Factions.isOn(), so getFactions() is expected to be non-null here.
            getLogger().log(Level.INFO, "Successfully hooked into " + Factions.getFactions().getType());
        }


        // Listeners are registered after config load because stopSandDrops and Factions.isOn()
        // decide which ones are added.
        PluginManager pluginManager = getServer().getPluginManager();

        // Register all listeners
        pluginManager.registerEvents(new PlayerJoinQuitListeners(), this);
        // Read once at enable; changing stopSandDrops later has no effect until the next enable.
        if (Config.stopSandDrops) pluginManager.registerEvents(new SandDropListener(), this);
        pluginManager.registerEvents(new SandbotListener(), this);
        // The GUI instance with a null player only serves as the listener for every GUI's click
        // events.
        pluginManager.registerEvents(new GUI(null), this);
        if (Factions.isOn()) pluginManager.registerEvents(new PreProcessedCommandListener(), this);


        // Re-spawn all sandbots that have been loaded from data
        new BukkitRunnable() {
            // Runs 100 ticks (about 5 seconds at 20 ticks per second) after enable, giving worlds
            // and hooks time to load before NPCs spawn.
            @Override
            public void run() {
                // A snapshot of the map, so the entries that spawn() puts under the new NPC's
                // UUID are not visited and spawned again.
                for (Sandbot value : new ArrayList<>(MapHandler.getSandbots().values())) {
                    // Fail safe in case of corruption
                    if (value == null) continue;

                    // If they are despawned and get caught here, they will be removed from the hashmap
                    if (value.isDespawned()) {
                        value.despawnAndDestroy();
                        continue;
                    }

                    // Double-check if the sandbot is still in its faction's land
                    if (Factions.isOn() && value.getFactionId() != null) {
                        SimpleLocation location = value.getLocation();
                        String factionIdAt = Factions.getFactions().getFactionIdAt(location);

                        // Throws if getFactionIdAt returns null; a bot whose land changed owner is
                        // destroyed rather than respawned.
                        if (!factionIdAt.equalsIgnoreCase(value.getFactionId())) {
                            value.despawnAndDestroy();
                            continue;
                        }
                    }

                    value.spawn();
                }
            }
        }.runTaskLater(this, 100);

        // Start the sand task: same 100-tick delay as the respawn, then repeats every
        // sandPlacementSpeedTicks (default 3).
        new SandTask().runTaskTimer(this, 100, Config.sandPlacementSpeedTicks);
    }

    /**
     * Data is saved before bots despawn so the saved state still holds them as spawned.
     */
    public void onDisable() {
        // Save data
        Data.saveData();

        // Despawn all NPCs
        for (Sandbot value : MapHandler.getSandbots().values()) {
            if (value == null) continue;
            if (!value.isDespawned()) value.despawn();
        }

        // Unregister all listeners
        HandlerList.unregisterAll(this);
        // Cancel any running tasks
        getServer().getScheduler().cancelTasks(this);
    }

    /**
     * Takes the fourth package segment, e.g. "org.bukkit.craftbukkit.v1_8_R3" gives "v1_8_R3";
     * returns null when the package has fewer segments.
     */
    public static String getServerVersion() {
        String version;
        try {
            version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
        } catch (ArrayIndexOutOfBoundsException whatVersionAreYouUsingException) {
            version = null;
        }

        return version;
    }

    /**
     * Commands go into the server command map with "/" as the fallback prefix, so they need no
     * plugin.yml entry; scm must be set first.
     */
    public void registerCommands(CCommand... commands) {
        Arrays.stream(commands).forEach(command -> scm.register("/", command));
    }

    /**
     * Reads the private commandMap field by reflection; assumes the plugin manager is a
     * SimplePluginManager, otherwise the cast throws.
     */
    private void setupSimpleCommandMap() {
        SimplePluginManager simplePluginManager = (SimplePluginManager) getServer().getPluginManager();

        Field f = null;
        try {
            f = SimplePluginManager.class.getDeclaredField("commandMap");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Throws NullPointerException if the field was not found, stopping enable.
        Objects.requireNonNull(f).setAccessible(true);

        try {
            // On failure scm stays null and the later registerCommands call throws.
            scm = (SimpleCommandMap) f.get(simplePluginManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
