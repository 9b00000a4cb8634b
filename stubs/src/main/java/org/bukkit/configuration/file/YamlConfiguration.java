// Stand-in of Bukkit's YamlConfiguration: top-level keys only.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private final Map<String, Object> values;

    private YamlConfiguration(Map<String, Object> values) {
        this.values = values == null ? Map.of() : values;
    }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return new YamlConfiguration(new Yaml().load(reader));
        } catch (IOException exception) {
            exception.printStackTrace();
            return new YamlConfiguration(null);
        }
    }

    public Object get(String path) {
        return values.get(path);
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public String getString(String path) {
        // A non-string value throws ClassCastException here; Bukkit returns its toString().
        return (String) get(path);
    }

    public List<Integer> getIntegerList(String path) {
        return list(path);
    }

    public List<String> getStringList(String path) {
        return list(path);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> list(String path) {
        // Elements are not converted here; Bukkit converts numbers and strings to the list's type.
        return get(path) instanceof List<?> list ? (List<T>) list : List.of();
    }
}
