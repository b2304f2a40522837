// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;

/**
 * A player goes through a portal.
 */
public class PlayerPortalEvent extends PlayerEvent implements Cancellable {

    private final Location to;

    public PlayerPortalEvent(Player player, Location to) {
        super(player);
        this.to = to;
    }

    public Location getTo() {
        return to;
    }
}
