// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * An entity starts or stops gliding with an elytra.
 */
public class EntityToggleGlideEvent extends EntityEvent implements Cancellable {

    public EntityToggleGlideEvent(Entity entity) {
        super(entity);
    }
}
