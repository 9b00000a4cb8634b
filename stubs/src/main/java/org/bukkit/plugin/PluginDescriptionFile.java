// Stand-in of Bukkit's PluginDescriptionFile: plugin.yml read with SnakeYAML.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final Map<String, Object> map;

    /**
     * No required-key checks here; Bukkit throws InvalidDescriptionException when name, version or
     * main is missing.
     */
    public PluginDescriptionFile(InputStream stream) {
        map = new Yaml().load(stream);
    }

    public String getName() {
        return (String) map.get("name");
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return (String) map.get("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) map.getOrDefault("commands", Map.of());
    }

    public String getPermissionDefault(String permission) {
        Object declared = ((Map<?, ?>) map.getOrDefault("permissions", Map.of())).get(permission);
        return declared instanceof Map<?, ?> values ? String.valueOf(values.get("default")) : "op";
    }
}
