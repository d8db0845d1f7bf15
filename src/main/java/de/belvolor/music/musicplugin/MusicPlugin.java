/*
 * Bukkit plugin entry point: on enable it creates a MusicManager, binds the music command to
 * PlayMusicCommand and writes the default config, whose Now-Playing and No-Perm texts the command
 * sends.
 */
package de.belvolor.music.musicplugin;

import de.belvolor.music.musicplugin.commands.PlayMusicCommand;
import de.belvolor.music.musicplugin.util.MusicManager;

import org.bukkit.plugin.java.JavaPlugin;

public final class MusicPlugin extends JavaPlugin {
    /**
     * Put before every chat message; each § starts a colour code.
     */
    public static String prefix = "§6[§5Music§6] §7";
    

    private MusicManager musicManager;

    @Override
    public void onEnable() {
        // Plugin startup logic
        musicManager = new MusicManager(this);

        getCommand("music").setExecutor(new PlayMusicCommand(this));
        getConfig().options().copyDefaults();
        saveDefaultConfig();
    }

    @Override
    public void onDisable() {
    }

    public MusicManager getMusicManager() {
        return musicManager;
    }
}
