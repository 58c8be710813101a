// Stand-in for the CraftBukkit 1.8.8 server: it loads the plugins on its classpath and plays the host's part from console lines.
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.event.NPCRightClickEvent;
import net.citizensnpcs.api.npc.NPC;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
    private final File runFolder;
    private final World world = new World("world");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final SimplePluginManager pluginManager = new SimplePluginManager(commandMap);
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    public CraftServer(File runFolder) {
        this.runFolder = runFolder;
        Bukkit.setServer(this);
    }

    /** Starts in the working directory, reads console lines until stop or the end of input, then stops. */
    public static void main(String[] args) throws Exception {
        CraftServer server = new CraftServer(new File("."));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            server.handle(line.trim());
        }
        server.stop();
    }

    /** Loads every plugin.yml on the classpath and enables the plugins others depend on first. */
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        List<Map<String, Object>> descriptions = new ArrayList<>();
        for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
            try (InputStream in = url.openStream()) {
                descriptions.add((Map<String, Object>) new Yaml().load(in));
            }
        }
        List<String> names = new ArrayList<>();
        descriptions.forEach(description -> names.add((String) description.get("name")));
        while (!descriptions.isEmpty()) {
            // A dependency counts only when some plugin.yml on the classpath names it, and a cycle
            // falls back to the first description left; Bukkit instead refuses a plugin whose hard
            // dependency is missing and reports circular ones.
            Map<String, Object> next = descriptions.stream().filter(description -> dependencies(description).stream()
                    .noneMatch(name -> names.contains(name) && plugins.stream().noneMatch(p -> p.getName().equals(name))))
                    .findFirst().orElse(descriptions.get(0));
            descriptions.remove(next);
            String name = (String) next.get("name");
            // No onLoad pass runs before enabling, unlike Bukkit, which loads every plugin before
            // it enables any.
            JavaPlugin plugin = (JavaPlugin) Class.forName((String) next.get("main")).newInstance();
            plugin.init(this, name, new File(runFolder, "plugins/" + name));
            plugins.add(plugin);
            plugin.getLogger().info("Enabling " + name + " v" + next.get("version"));
            try {
                plugin.onEnable();
            } catch (Throwable e) {
                // A plugin that fails here stays in the list and gets onDisable at stop, whereas
                // Bukkit disables it at once.
                plugin.getLogger().log(java.util.logging.Level.SEVERE, "Error occurred while enabling " + name, e);
            }
        }
    }

    private static List<String> dependencies(Map<String, Object> description) {
        List<String> dependencies = new ArrayList<>();
        for (String key : new String[]{"depend", "softdepend"}) {
            if (description.get(key) instanceof List) ((List<?>) description.get(key)).forEach(o -> dependencies.add(o.toString()));
        }
        return dependencies;
    }

    /** Disables the plugins in reverse order. */
    public void stop() {
        for (int i = plugins.size() - 1; i >= 0; i--) {
            plugins.get(i).getLogger().info("Disabling " + plugins.get(i).getName());
            // An exception from onDisable ends this loop and leaves the earlier plugins enabled;
            // Bukkit logs it and goes on.
            plugins.get(i).onDisable();
        }
    }

    /** Carries out one console line; see the README for the lines. */
    public void handle(String line) {
        String[] a = line.split(" ");
        try {
            if (line.startsWith("/")) {
                commandMap.dispatch(console, line.substring(1));
            } else if (a.length > 1 && a[1].startsWith("/")) {
                PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player(a[0]), line.substring(a[0].length() + 1));
                pluginManager.callEvent(event);
                if (!event.isCancelled()) commandMap.dispatch(event.getPlayer(), event.getMessage().substring(1));
            } else if (a[0].equals("join")) {
                Player player = new Player(a[1], a.length > 2 && a[2].equals("op"), world);
                players.put(a[1].toLowerCase(), player);
                System.out.println("[join] " + a[1] + " " + player.getUniqueId());
                pluginManager.callEvent(new PlayerJoinEvent(player));
            } else if (a[0].equals("set")) {
                world.getBlockAt(i(a[1]), i(a[2]), i(a[3])).setType(Material.valueOf(a[4]));
            } else if (a[0].equals("use")) {
                Player player = player(a[1]);
                PlayerInteractEvent event = new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getItemInHand(),
                        world.getBlockAt(i(a[2]), i(a[3]), i(a[4])));
                event.setCancelled(a.length > 5 && a[5].equals("denied"));
                pluginManager.callEvent(event);
            } else if (a[0].equals("npcs")) {
                List<NPC> npcs = spawnedNpcs();
                for (int n = 0; n < npcs.size(); n++) {
                    Location at = npcs.get(n).getStoredLocation();
                    System.out.println("[npcs] " + (n + 1) + ": #" + npcs.get(n).getId() + " at " + at.getX() + " " + at.getY() + " " + at.getZ());
                }
                System.out.println("[npcs] " + npcs.size() + " spawned");
            } else if (a[0].equals("npc")) {
                pluginManager.callEvent(new NPCRightClickEvent(spawnedNpcs().get(i(a[2]) - 1), player(a[1])));
            } else if (a[0].equals("click")) {
                click(player(a[1]), i(a[2]));
            } else if (a[0].equals("inv")) {
                player(a[1]).getInventory().print(a[1] + " inventory");
            } else if (a[0].equals("drop")) {
                ItemSpawnEvent event = new ItemSpawnEvent(new Item(new ItemStack(Material.valueOf(a[4]))));
                pluginManager.callEvent(event);
                System.out.println("[drop] " + a[4] + " at " + a[1] + " " + a[2] + " " + a[3] + (event.isCancelled() ? " cancelled" : " stayed"));
            } else if (a[0].equals("tick")) {
                for (int n = i(a[1]); n > 0; n--) scheduler.tick();
            } else if (!line.isEmpty()) {
                System.out.println("[server] unknown line: " + line);
            }
        } catch (RuntimeException e) {
            System.out.println("[server] " + line + " failed: " + e);
            e.printStackTrace(System.out);
        }
    }

    /** A click the menu does not cancel takes the item out of the slot into the player's inventory. */
    private void click(Player player, int slot) {
        Inventory top = player.getOpenInventory();
        if (top == null) throw new IllegalStateException(player.getName() + " has no inventory open");
        InventoryClickEvent event = new InventoryClickEvent(player, top, slot);
        pluginManager.callEvent(event);
        if (!event.isCancelled() && top.getItem(slot) != null) {
            player.getInventory().addItem(top.getItem(slot));
            top.setItem(slot, null);
            System.out.println("[click] " + player.getName() + " took the item in slot " + slot);
        }
    }

    private List<NPC> spawnedNpcs() {
        List<NPC> npcs = new ArrayList<>();
        CitizensAPI.getNPCRegistry().forEach(npc -> {
            if (npc.isSpawned()) npcs.add(npc);
        });
        return npcs;
    }

    private Player player(String name) {
        Player player = getPlayer(name);
        if (player == null) throw new IllegalArgumentException(name + " has not joined");
        return player;
    }

    private static int i(String number) {
        return Integer.parseInt(number);
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name in any case matches here; Bukkit's getPlayer also falls back to a
        // name prefix.
        return players.get(name.toLowerCase());
    }

    @Override
    public Player getPlayer(UUID id) {
        return players.values().stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public World getWorld(UUID id) {
        return world.getUID().equals(id) ? world : null;
    }

    @Override
    public World getWorld(String name) {
        // Case-sensitive here, whereas CraftBukkit looks worlds up by their lower-cased name.
        return world.getName().equals(name) ? world : null;
    }
}
