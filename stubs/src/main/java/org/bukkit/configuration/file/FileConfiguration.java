// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {
    private final Map<?, ?> values;

    FileConfiguration(Map<?, ?> values) { this.values = values; }

    /**
     * Dotted paths are not split into sections, unlike Bukkit.
     */
    public String getString(String path) { return values.get(path) == null ? null : values.get(path).toString(); }

    public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }

    public double getDouble(String path) { return values.get(path) instanceof Number n ? n.doubleValue() : 0; }
}
