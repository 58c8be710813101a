/*
 * Persists the shared map of sandbot UUIDs to Sandbot objects as one JSON file. init parses each
 * stored entry back into a SimpleLocation and a Sandbot with its owner, creation time, pause state
 * and optional faction and material. It then starts a repeating asynchronous task that rewrites
 * the file from the map using the same keys. The load path and the save path must agree on field
 * names and JSON types, because init casts each value directly. The ConfigManager fields are
 * opened on the same file name, but the JSON reading and writing use JsonConfiguration.
 */
package me.fullpage.acesandbots.data;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import me.fullpage.acesandbots.data.json.JsonConfiguration;
import me.fullpage.acesandbots.data.json.JsonFormatter;
import me.fullpage.acesandbots.hooks.factions.Factions;
import me.fullpage.acesandbots.objects.Sandbot;
import me.fullpage.acesandbots.objects.SandbotMaterial;
import me.fullpage.acesandbots.objects.SimpleLocation;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class SandbotDataManager {
    public ConfigManager dataConfig;
    public FileConfiguration data;
    private final Plugin plugin;
    private final String fileName;
    private final long savePeriod;
    private final TimeUnit timeUnit;
    private final ConcurrentHashMap<UUID, Sandbot> map;

    public SandbotDataManager(Plugin plugin, String fileName, long savePeriod, TimeUnit timeUnit, ConcurrentHashMap<UUID, Sandbot> map) {
        this.plugin = plugin;
        this.fileName = fileName;
        this.savePeriod = savePeriod;
        this.timeUnit = timeUnit;
        this.map = map;
        this.dataConfig = new ConfigManager(fileName);
        this.data = dataConfig.getConfig();
    }

    public Plugin getPlugin() {
        return this.plugin;
    }

    public ConfigManager getConfigManager() {
        return this.dataConfig;
    }

    public FileConfiguration getConfig() {
        return this.data;
    }

    public String getFileName() {
        return fileName;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public long getSavePeriod() {
        return savePeriod;
    }

    public ConcurrentHashMap<UUID, Sandbot> getMap() {
        return map;
    }

    /**
     * Each call schedules one more save timer, so it is meant to run once.
     */
    public void init() throws IOException, ParseException {
        JsonConfiguration config = new JsonConfiguration(fileName, false);
        Map<?, ?> m = config.readFile();
        for (Object o : m.keySet()) {
            UUID uuid;
            try {
                // Keys that are not UUIDs are skipped silently rather than stopping the load.
                uuid = UUID.fromString((String) o);
            } catch (IllegalArgumentException e) {
                continue;
            }
            // A sandbot already in the map keeps its in-memory state, and its file entry is
            // ignored.
            if (map.containsKey(uuid)) {
                continue;
            }
            JSONObject jsonObject = (JSONObject) m.get(o);
            JSONObject locationObject = (JSONObject) jsonObject.get("location");
            JSONObject chunkObject = (JSONObject) locationObject.get("chunk");
            // json-simple parses numbers that have a fraction as Double and whole numbers as Long.
            // Coordinates must therefore be stored with a decimal part, and chunk coordinates and
            // firstCreationMillis as integers, or these casts fail.
            SimpleLocation simpleLocation = new SimpleLocation(UUID.fromString((String) locationObject.get("worldUUID")),
                    (double) locationObject.get("x"),
                    (double) locationObject.get("y"),
                    (double) locationObject.get("z"),
                    (long) chunkObject.get("x"),
                    (long) chunkObject.get("z"));
            Sandbot sandbot = new Sandbot(uuid.toString(),
                    simpleLocation,
                    (String) jsonObject.get("ownerName"),
                    (long) jsonObject.get("firstCreationMillis"));
            // paused has no null check, so every entry must carry it.
            sandbot.setPaused((boolean) jsonObject.get("paused"));
            // The stored faction id is applied only while the factions hook is active.
            if (Factions.isOn()) {
                if (jsonObject.get("factionId") != null) {
                    sandbot.setFactionId((String) jsonObject.get("factionId"));
                }
            }
            // An entry marked despawned true is left out of the load entirely. Only false reaches
            // setDespawned, and an entry without the key is loaded as well.
            if(jsonObject.get("despawned") != null) {
                boolean despawned = (boolean) jsonObject.get("despawned");
                if(despawned) {
                    continue;
                }
                sandbot.setDespawned(despawned);
            }
            // The string "null" is treated like a missing material. Any other name must match a
            // SandbotMaterial constant exactly, or valueOf throws and ends init.
            if(jsonObject.get("material") != null && !jsonObject.get("material").equals("null")) {
                sandbot.setSandbotMaterial(SandbotMaterial.valueOf((String) jsonObject.get("material")));
            }
            map.put(uuid, sandbot);

        }
        loopSaveData();
    }

    /**
     * Writes each sandbot that has a usable UUID string as uuid ->
     * {location{worldUUID,x,y,z,chunk{x,z}}, despawned, paused, ownerName, material,
     * firstCreationMillis, factionId}, replacing the file. IOExceptions are printed rather than
     * thrown because this runs on a scheduler thread.
     */
    public void saveData() {
        JsonConfiguration config = new JsonConfiguration(fileName, false);
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(config.getConfigFile(), false);
            JSONObject uuidJSONObject = new JSONObject();
            for (Sandbot sandbot : map.values()) {
                // Entries with no UUID string, or with the literal "null" in any letter case, are
                // left out of the file, since init could not parse them back.
                if (sandbot == null || sandbot.getUuidString() == null || sandbot.getUuidString().equalsIgnoreCase("null")) {
                    continue;
                }
                JSONObject dataJSONObject = new JSONObject();
                JSONObject locationJSONObject = new JSONObject();
                JSONObject chunkJSONObject = new JSONObject();
                SimpleLocation simpleLocation = sandbot.getLocation();
                locationJSONObject.put("worldUUID", simpleLocation.getWorld().toString());
                locationJSONObject.put("x", simpleLocation.getX());
                locationJSONObject.put("y", simpleLocation.getY());
                locationJSONObject.put("z", simpleLocation.getZ());
                chunkJSONObject.put("x", simpleLocation.getChunkX());
                chunkJSONObject.put("z", simpleLocation.getChunkZ());
                locationJSONObject.put("chunk", chunkJSONObject);
                dataJSONObject.put("location", locationJSONObject);
                dataJSONObject.put("despawned", sandbot.isDespawned());
                dataJSONObject.put("paused", sandbot.isPaused());
                dataJSONObject.put("ownerName", sandbot.getOwnerName());
                // Written as the enum constant name so that init can restore it with
                // SandbotMaterial.valueOf.
                dataJSONObject.put("material", sandbot.getSandbotMaterial().name());
                dataJSONObject.put("firstCreationMillis", sandbot.getFirstCreationMillis());
                // A null faction id is written as JSON null, which init treats as absent.
                dataJSONObject.put("factionId", sandbot.getFactionId());

                // The key comes from the sandbot itself, not from the map key.
                uuidJSONObject.put(sandbot.getUuidString(), dataJSONObject);
            }
            fileWriter.write(JsonFormatter.format(uuidJSONObject.toJSONString(), 2));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Nothing to close if opening the writer failed; close runs even if flush fails.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                    } finally {
                        fileWriter.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void loopSaveData() {
        // The period is in ticks at 20 per second, so 2 minutes gives 120 seconds and 2400 ticks.
        // Periods under one second convert to zero seconds.
        long period = convertTime(savePeriod, timeUnit, TimeUnit.SECONDS) * 20L;
        // The first save runs one period after scheduling, off the main server thread.
        Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this::saveData, period, period);
    }

    private long convertTime(long duration, TimeUnit before, TimeUnit after) {
        return after.convert(duration, before);
    }
}
