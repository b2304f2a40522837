// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/**
 * An entity takes damage from another entity.
 */
public class EntityDamageByEntityEvent extends EntityDamageEvent {

    private final Entity damager;

    public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, double damage,
                                     double finalDamage) {
        super(damagee, cause, damage, finalDamage);
        this.damager = damager;
    }

    public Entity getDamager() {
        return damager;
    }
}
