// Stand-in for a Minecraft server: a player, who prints and keeps what it is sent and hears.
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.entity.Player;

/**
 * Prints each message and note, tick-stamped, and keeps it in lines.
 */
public final class StandInPlayer implements Player {
    public final List<String> lines = new ArrayList<>();
    private final String name;
    private final TickScheduler scheduler;
    private final List<String> permissions;
    private final Location location = new Location();

    public StandInPlayer(String name, TickScheduler scheduler, String... permissions) {
        this.name = name;
        this.scheduler = scheduler;
        this.permissions = Arrays.asList(permissions);
    }

    @Override
    public void sendMessage(String message) {
        lines.add(scheduler.print(name + " <- " + message));
    }

    @Override
    public void playNote(Location loc, Instrument instrument, Note note) {
        lines.add(scheduler.print(name + " hears " + instrument + " " + note));
    }

    @Override
    public Location getLocation() {
        return location;
    }

    /**
     * Only granted names count, unlike Bukkit, where permission defaults also apply.
     */
    @Override
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }
}
