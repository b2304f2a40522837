// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event;

/**
 * A class whose @EventHandler methods receive events.
 */
public interface Listener {
}
