// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.potion.PotionEffect;

/**
 * A potion effect is about to be given to an entity; the new effect is null when one is removed.
 */
public class EntityPotionEffectEvent extends EntityEvent implements Cancellable {

    private final PotionEffect newEffect;
    private final Cause cause;

    public EntityPotionEffectEvent(Entity entity, PotionEffect newEffect, Cause cause) {
        super(entity);
        this.newEffect = newEffect;
        this.cause = cause;
    }

    public PotionEffect getNewEffect() {
        return newEffect;
    }

    public Cause getCause() {
        return cause;
    }

    /**
     * What gives or takes the effect.
     */
    public enum Cause {
        ARROW,
        BEACON,
        COMMAND,
        POTION_DRINK
    }
}
