/*
 * Runs the music command for players holding music.play. One argument names a song, and two
 * arguments of the form loop plus a name start a long repeat. The sender gets a Now-Playing line
 * from the config or a usage hint. FightingSpirit goes to MusicManager and Epic to MusicManager2,
 * both made once in the constructor and kept, so their playing flags persist between commands and
 * drop a second start while a song still plays.
 */
package de.belvolor.music.musicplugin.commands;

import de.belvolor.music.musicplugin.MusicPlugin;
import de.belvolor.music.musicplugin.util.MusicManager;
import de.belvolor.music.musicplugin.util.MusicManager2;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PlayMusicCommand implements CommandExecutor {
    private MusicPlugin plugin;
    private MusicManager musicManager;
    private MusicManager2 musicManager2;

    /**
     * Every start from this command goes to these two instances, so their playing flags are what
     * block overlapping songs.
     */
    public PlayMusicCommand(MusicPlugin plugin){
        this.plugin = plugin;
        this.musicManager = new MusicManager(plugin);
        this.musicManager2 = new MusicManager2(plugin);
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Non-player senders skip everything and fall through to return false.
        if (sender instanceof Player) {
            Player player = (Player) sender;
            if(player.hasPermission("music.play")) {

            // Song names are matched case-insensitively. A match returns true, while an unknown
            // name sends a hint and then still reaches return false.
            if (args.length == 1) {
                if (args[0].equalsIgnoreCase("FightingSpirit")) {
                    musicManager.playFightingSpirit(player.getLocation(), player, false);
                    player.sendMessage(MusicPlugin.prefix + plugin.getConfig().getString("Now-Playing") + " FightingSpirit§7.");
                    return true;

                } else if (args[0].equalsIgnoreCase("Epic")) {
                    musicManager2.playFadet(player.getLocation(), player, false);
                    player.sendMessage(MusicPlugin.prefix + plugin.getConfig().getString("Now-Playing") + " Epic§7.");
                    return true;
                } else {
                    player.sendMessage(MusicPlugin.prefix + "/music FightingSpirit, Epic");
                }
            } else if (args.length == 2) {
                // With two arguments only loop is accepted as the first word. The true flag makes
                // the manager start its loop counter far below zero, so the song repeats many
                // times.
                if (args[0].equalsIgnoreCase("loop")) {


                    if (args[1].equalsIgnoreCase("FightingSpirit")) {
                        musicManager.playFightingSpirit(player.getLocation(), player, true);
                        player.sendMessage(MusicPlugin.prefix + plugin.getConfig().getString("Now-Playing") + " FightingSpirit§7.");
                        return true;

                    } else if (args[1].equalsIgnoreCase("Epic")) {
                        musicManager2.playFadet(player.getLocation(), player, true);
                        player.sendMessage(MusicPlugin.prefix + plugin.getConfig().getString("Now-Playing") + " Epic§7.");
                        return true;
                    } else {
                        player.sendMessage(MusicPlugin.prefix + "/music loop FightingSpirit, Epic.");
                    }
                } else {
                    player.sendMessage(MusicPlugin.prefix + "/music loop FightingSpirit, Epic.");
                }
            } else {
                player.sendMessage(MusicPlugin.prefix + "/music FightingSpirit, Epic");
            } }else{
                player.sendMessage(MusicPlugin.prefix + plugin.getConfig().getString("No-Perm"));
            }
        }



        // Any other call returns false, so Bukkit also sends the usage text registered for the command.
        return false;
    }


}
