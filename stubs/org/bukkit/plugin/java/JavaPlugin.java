// Stand-in for the Bukkit API, config.yml folded in.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.*;
import java.util.*;

import org.bukkit.command.Command;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private static JavaPlugin plugin;
    private final PluginDescriptionFile description = new PluginDescriptionFile();
    private final Map<String, Command> commands = new HashMap<>();
    private final Path configFile = Path.of("plugins", description.getName(), "config.yml");
    private final Map<String, Object> defaults = new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml"));
    private Map<String, Object> values;
    private boolean copyDefaults;

    /**
     * No plugin class loader is required here, unlike Bukkit, whose constructor rejects plugins
     * not loaded by one.
     */
    protected JavaPlugin() {
        plugin = this;
        description.getCommands().forEach(name -> commands.put((String) name, new Command((String) name)));
        reloadConfig();
    }

    /**
     * Returns the last plugin constructed whatever type is asked, whereas Bukkit looks the plugin
     * up through the class's loader.
     */
    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        return type.cast(plugin);
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    /**
     * Returns the plugin itself, where Bukkit returns a FileConfiguration, so chained calls like
     * getConfig().options().copyDefaults(true) land on these methods.
     */
    public JavaPlugin getConfig() {
        return this;
    }

    public JavaPlugin options() {
        return this;
    }

    public void copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
    }

    public void reloadConfig() {
        try {
            values = Files.exists(configFile) ? new Yaml().load(Files.readString(configFile)) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        values = values == null ? new LinkedHashMap<>() : values;
    }

    public void saveConfig() {
        if (copyDefaults) {
            merge(values, defaults);
        }
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, new Yaml().dumpAsMap(values));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void merge(Map into, Map<?, ?> from) {
        from.forEach((key, value) -> {
            if (into.get(key) instanceof Map && value instanceof Map) {
                merge((Map) into.get(key), (Map) value);
            } else {
                into.putIfAbsent(key, value);
            }
        });
    }

    public String getString(String path) {
        Object value = find(values, path);
        value = value == null ? find(defaults, path) : value;
        return value == null ? null : value.toString();
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }
}
