// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event;

/**
 * An event that a listener may cancel.
 */
public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
