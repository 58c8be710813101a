// Stand-in for Bukkit's YamlConfiguration, handing the YAML on to snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /** A missing file loads as empty; one that fails to parse loads as empty and is logged. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object loaded = new Yaml().load(reader);
            // A document whose top level is not a map loads as empty here with nothing logged,
            // whereas Bukkit logs it as an invalid configuration.
            if (loaded instanceof Map) config.root = (Map<String, Object>) loaded;
        } catch (FileNotFoundException | java.nio.file.NoSuchFileException ignored) {
        } catch (Exception e) {
            config.root = new LinkedHashMap<>();
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            if (options().header() != null) {
                for (String line : options().header().split("\n")) writer.write("# " + line + "\n");
            }
            new Yaml(dumperOptions).dump(root, writer);
        }
    }
}
