/*
 * Wraps one YAML file under the plugin's data folder. getFile resolves the path again on each
 * call, and getConfig loads the configuration once and caches it. setHeader and saveConfig both
 * act on that cached copy, while createFile makes the folders and an empty file. Any I/O failure
 * only prints a stack trace.
 */
package me.fullpage.acesandbots.data;

import java.io.File;
import java.io.IOException;

import me.fullpage.acesandbots.AceSandbots;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the plugin's data folder; the configuration is loaded once, on the first getConfig.
 */
public class ConfigManager {
    private final String fileName;
    private FileConfiguration config;

    public ConfigManager(String fileName) {
        this.fileName = fileName;
    }

    public File getFile() {
        return new File(AceSandbots.getInstance().getDataFolder(), fileName);
    }

    public FileConfiguration getConfig() {
        // Once cached, the object is never reloaded here, so later edits to the file on disk are
        // not seen.
        if (config == null) config = YamlConfiguration.loadConfiguration(getFile());
        return config;
    }

    public void createFile() {
        File file = getFile();
        // mkdirs returns false when the folders already exist, and that result is not checked;
        // createNewFile leaves an existing file untouched.
        file.getParentFile().mkdirs();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setHeader(String header) {
        // Goes through getConfig, so setting the header loads the file first if it was not loaded
        // yet.
        getConfig().options().header(header);
    }

    public void saveConfig() {
        try {
            getConfig().save(getFile());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
