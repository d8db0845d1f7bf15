// Stand-in for the Bukkit API: a plug-in with the commands of its plugin.yml and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File dataFolder;
    private FileConfiguration config;

    /** Called by the stand-in server with the plugin.yml it read and the plug-in's folder. */
    @SuppressWarnings("unchecked")
    public final void init(Map<String, Object> description, File dataFolder) {
        this.dataFolder = dataFolder;
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            try (InputStream saved = file.exists() ? new FileInputStream(file) : null;
                    InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
                config = new FileConfiguration(read(saved), read(bundled));
            } catch (IOException e) {
                // Here a config.yml that cannot be read throws. Bukkit instead logs the error and
                // goes on with an empty configuration.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            try (InputStream bundled = getClass().getResourceAsStream("/config.yml")) {
                // Unlike Bukkit, this has no check that a bundled config.yml exists.
                dataFolder.mkdirs();
                Files.copy(bundled, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private static Map<String, Object> read(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? Collections.<String, Object>emptyMap() : map;
    }
}
