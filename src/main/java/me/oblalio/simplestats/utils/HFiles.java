/*
 * Keeps named YAML files from the plugin's data folder in memory. load copies each missing
 * name.yml out of the plugin's resources, parses every file and stores the result by name, and the
 * getters read single keys from that stored copy. load must run first: a name it never stored
 * gives a null config, and every getter then throws NullPointerException.
 */
package me.oblalio.simplestats.utils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class HFiles {

    private final JavaPlugin plugin;
    private final String[] names;
    private final Map<String, YamlConfiguration> configs = new HashMap<>();

    public HFiles(JavaPlugin plugin, String... names) {
        this.plugin = plugin;
        this.names = names;
    }

    public void load() {
        for (String name : names) {
            File file = new File(plugin.getDataFolder(), name + ".yml");
            if (!file.exists()) plugin.saveResource(name + ".yml", false);
            // Calling load again re-reads each file and replaces the stored config, so edits on
            // disk are picked up.
            configs.put(name, YamlConfiguration.loadConfiguration(file));
        }
    }

    public YamlConfiguration getConfig(String name) {
        return configs.get(name);
    }

    public boolean getBoolean(String name, String key) {
        return getConfig(name).getBoolean(key);
    }

    public List<Integer> getIntList(String name, String key) {
        return getConfig(name).getIntegerList(key);
    }

    public String getString(String name, String key) {
        return getConfig(name).getString(key);
    }

    public List<String> getStringList(String name, String key) {
        return getConfig(name).getStringList(key);
    }
}
