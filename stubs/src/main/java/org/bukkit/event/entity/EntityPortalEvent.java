// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * A non-player entity goes through a portal.
 */
public class EntityPortalEvent extends EntityEvent implements Cancellable {

    private final Location to;

    public EntityPortalEvent(Entity entity, Location to) {
        super(entity);
        this.to = to;
    }

    public Location getTo() {
        return to;
    }
}
