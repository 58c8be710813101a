package me.fullpage.acesandbots.data.json;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import me.fullpage.acesandbots.AceSandbots;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * A JSON file in the plugin's data folder, read with json-simple.
 */
public class JsonConfiguration {
    private final String fileName;
    private final boolean create;

    /**
     * @param create whether getConfigFile also creates the file when it is missing
     */
    public JsonConfiguration(String fileName, boolean create) {
        this.fileName = fileName;
        this.create = create;
    }

    /**
     * The file, with its folders made.
     */
    public File getConfigFile() throws IOException {
        File file = new File(AceSandbots.getInstance().getDataFolder(), fileName);
        // Folders first: createNewFile throws an IOException when the parent folder is missing.
        file.getParentFile().mkdirs();
        if (create) file.createNewFile();
        return file;
    }

    /**
     * An empty or missing file reads as an empty map.
     */
    public Map<?, ?> readFile() throws IOException, ParseException {
        File file = getConfigFile();
        // With create false the file may be missing, and the parser fails on zero-length input, so
        // both read as an empty object.
        if (!file.exists() || file.length() == 0) return new JSONObject();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            // A top-level array or plain value fails this cast; text that is not JSON throws
            // ParseException to the caller.
            return (Map<?, ?>) new JSONParser().parse(reader);
        }
    }
}
