// Stand-in for a Minecraft server: its scheduler, which runs the tasks that fall due at each tick.
package stubs.server;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

public final class TickScheduler implements BukkitScheduler {
    private final TreeMap<Long, Queue<Runnable>> tasks = new TreeMap<>();
    private long tick;

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(tick + delay, due -> new ArrayDeque<>()).add(task);
        return new BukkitTask() {
        };
    }

    /** Advances the count and runs the tasks that fall due, in the order they were queued. */
    public void tick() {
        tick++;
        while (!tasks.isEmpty() && tasks.firstKey() <= tick) {
            tasks.pollFirstEntry().getValue().forEach(Runnable::run);
        }
    }

    public boolean pending() {
        return !tasks.isEmpty();
    }

    /** Prints what a sender got, with the current tick, and returns the printed line. */
    public String print(String what) {
        String line = "[tick " + tick + "] " + what;
        System.out.println(line);
        return line;
    }
}
