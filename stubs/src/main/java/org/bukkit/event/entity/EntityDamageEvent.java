// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

/**
 * An entity takes damage. The final damage is what is left after the reduction (armour and the
 * like) that whoever makes the event gives, and stays in that proportion when the damage is set.
 */
public class EntityDamageEvent extends EntityEvent implements Cancellable {

    private final DamageCause cause;
    private final double finalPerDamage;
    private double damage;

    public EntityDamageEvent(Entity damagee, DamageCause cause, double damage, double finalDamage) {
        super(damagee);
        this.cause = cause;
        this.damage = damage;
        this.finalPerDamage = damage == 0 ? 1 : finalDamage / damage;
    }

    public DamageCause getCause() {
        return cause;
    }

    public double getDamage() {
        return damage;
    }

    public void setDamage(double damage) {
        this.damage = damage;
    }

    public double getFinalDamage() {
        return damage * finalPerDamage;
    }

    /**
     * Where damage comes from.
     */
    public enum DamageCause {
        ENTITY_ATTACK,
        ENTITY_EXPLOSION,
        BLOCK_EXPLOSION
    }
}
