// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * A living entity: a mob or a player.
 */
public class LivingEntity extends Entity {

    public LivingEntity(Location location) {
        super(location);
    }
}
