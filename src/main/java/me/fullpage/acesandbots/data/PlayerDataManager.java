/*
 * Keeps a shared map of player UUIDs to TPlayer records in step with a JSON file. init reads every
 * entry of the file into the map, keyed by its UUID and holding only the stored name, and then
 * starts a repeating asynchronous task that rewrites the whole file from the map. The
 * ConcurrentHashMap passed to the constructor is shared with its caller, so each save writes
 * whatever the map holds at that moment. The ConfigManager and FileConfiguration fields are opened
 * on the same file name, but the JSON load and save go through JsonConfiguration instead.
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
import me.fullpage.acesandbots.objects.TPlayer;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

public class PlayerDataManager {
    public ConfigManager dataConfig;
    public FileConfiguration data;
    private final Plugin plugin;
    private final String fileName;
    private final long savePeriod;
    private final TimeUnit timeUnit;
    private final ConcurrentHashMap<UUID, TPlayer> map;

    public PlayerDataManager(Plugin plugin, String fileName, long savePeriod, TimeUnit timeUnit, ConcurrentHashMap<UUID, TPlayer> map) {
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

    public ConcurrentHashMap<UUID, TPlayer> getMap() {
        return map;
    }

    /**
     * Throws if a key is not a valid UUID or an entry is not an object with a name. A loaded entry
     * replaces any map entry with the same UUID. Each call also schedules one more save timer, so
     * it is meant to run once.
     */
    public void init() throws IOException, ParseException {
        JsonConfiguration config = new JsonConfiguration(fileName, false);
        Map<?, ?> m = config.readFile();
        for (Object o : m.keySet()) {
            UUID uuid = UUID.fromString((String) o);
            JSONObject jsonObject = (JSONObject) m.get(o);
            TPlayer tPlayer = new TPlayer(uuid, (String) jsonObject.get("name"));
            map.put(uuid, tPlayer);

        }
        loopSaveData();
    }

    /**
     * Rebuilds a JSON object of the form uuid -> {"name": ...} from the map and writes it over the
     * file. The writer is opened without append, so the old content is truncated first. Errors are
     * printed rather than thrown because this runs from a scheduler task. Iterating the
     * ConcurrentHashMap does not block concurrent changes and may or may not see them.
     */
    public void saveData() {
        JsonConfiguration config = new JsonConfiguration(fileName, false);
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(config.getConfigFile(), false);
            JSONObject uuidJSONObject = new JSONObject();
            for (UUID uuid : map.keySet()) {
                JSONObject dataJSONObject = new JSONObject();
                TPlayer tPlayer = map.get(uuid);
                dataJSONObject.put("name", tPlayer.getName());
                uuidJSONObject.put(uuid.toString(), dataJSONObject);
            }
            fileWriter.write(JsonFormatter.format(uuidJSONObject.toJSONString(), 2));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Nothing to close if the FileWriter constructor threw; close runs even if flush
                // fails.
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
        // Bukkit timers count in ticks at 20 per second, so 5 minutes gives 300 seconds and 6000
        // ticks. The conversion to seconds truncates, so 1500 milliseconds gives 1 second and 20
        // ticks.
        long period = convertTime(savePeriod, timeUnit, TimeUnit.SECONDS) * 20L;
        // The first save happens one period after scheduling, not immediately, and it runs off the
        // main server thread.
        Bukkit.getScheduler().runTaskTimerAsynchronously(plugin, this::saveData, period, period);
    }

    private long convertTime(long duration, TimeUnit before, TimeUnit after) {
        return after.convert(duration, before);
    }
}
