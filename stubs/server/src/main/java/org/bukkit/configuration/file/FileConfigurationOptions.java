// Stand-in for Bukkit's FileConfigurationOptions: the header written above the values.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
    private String header;

    public String header() {
        return header;
    }

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }
}
