// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * A task that schedules itself.
 */
public abstract class BukkitRunnable implements Runnable {

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        plugin.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
    }
}
