// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event;

/**
 * The order in which handlers are called, LOWEST first.
 */
public enum EventPriority {
    LOWEST,
    LOW,
    NORMAL,
    HIGH,
    HIGHEST,
    MONITOR
}
