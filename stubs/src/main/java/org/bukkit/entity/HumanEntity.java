// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A human entity, such as a player.
 */
public class HumanEntity extends LivingEntity {

    public HumanEntity(Location location) {
        super(location);
    }
}
