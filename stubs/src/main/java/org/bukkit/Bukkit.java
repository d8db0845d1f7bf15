// Stand-in for the Bukkit API: holds the scheduler that the stand-in server sets.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static BukkitScheduler scheduler;

    private Bukkit() {
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static void setScheduler(BukkitScheduler scheduler) {
        Bukkit.scheduler = scheduler;
    }
}
