// Stand-in for a scheduled Bukkit task: due at nextRun, then every period ticks when period is above 0.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Unlike Bukkit's task, this has no cancel().
 */
public class BukkitTask {
    final Plugin owner;
    final Runnable task;
    long nextRun;
    final long period;

    BukkitTask(Plugin owner, Runnable task, long nextRun, long period) {
        this.owner = owner;
        this.task = task;
        this.nextRun = nextRun;
        this.period = period;
    }
}
