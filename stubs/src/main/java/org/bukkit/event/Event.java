// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event;

/**
 * Something that happens on the server and is handed to the listeners. The cancelled flag is kept
 * here for every event; the events that may be cancelled are marked Cancellable.
 */
public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
