// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * An entity starts or stops gliding with an elytra.
 */
public class EntityToggleGlideEvent extends EntityEvent implements Cancellable {

    private final boolean gliding;

    public EntityToggleGlideEvent(Entity entity, boolean gliding) {
        super(entity);
        this.gliding = gliding;
    }

    /** True when the entity starts gliding, false when it stops. */
    public boolean isGliding() {
        return gliding;
    }
}
