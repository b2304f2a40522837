// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Runs tasks as the server advances its ticks, 20 to a second. A task asked for at once runs on the
 * next tick.
 */
public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    public void runTask(Plugin plugin, Runnable task) {
        runTaskLater(plugin, task, 1);
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        runTaskTimer(plugin, task, delay, 0);
    }

    public void runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        tasks.add(new Task(task, currentTick + Math.max(1, delay), period));
    }

    public long getCurrentTick() {
        return currentTick;
    }

    /**
     * Advances the server by the given ticks, running each task on the tick that it falls due.
     */
    public void advance(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (Task task : new ArrayList<>(tasks)) {
                if (task.due > currentTick) continue;
                task.runnable.run();
                if (task.period > 0) task.due += task.period;
                else tasks.remove(task);
            }
        }
    }

    /**
     * A task with the tick it runs on next and its period (0 to run once).
     */
    private static final class Task {

        private final Runnable runnable;
        private final long period;
        private long due;

        private Task(Runnable runnable, long due, long period) {
            this.runnable = runnable;
            this.due = due;
            this.period = period;
        }
    }
}
