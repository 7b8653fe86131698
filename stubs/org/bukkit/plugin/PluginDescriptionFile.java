// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<String, Object> yml = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));

    public String getName() {
        return (String) yml.get("name");
    }

    public String getVersion() {
        return String.valueOf(yml.get("version"));
    }

    public String getMain() {
        return (String) yml.get("main");
    }

    /**
     * Gives only the command names, whereas Bukkit gives a map of each command's settings.
     */
    public Set<?> getCommands() {
        return ((Map<?, ?>) yml.get("commands")).keySet();
    }
}
