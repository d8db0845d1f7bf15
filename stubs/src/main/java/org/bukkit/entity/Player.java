// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.command.CommandSender;

/**
 * Declares only three of Bukkit's Player methods.
 */
public interface Player extends CommandSender {
    Location getLocation();

    boolean hasPermission(String name);

    void playNote(Location loc, Instrument instrument, Note note);
}
