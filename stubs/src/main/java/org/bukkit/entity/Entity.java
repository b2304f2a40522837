// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/**
 * Anything in a world.
 */
public class Entity {

    private final Location location;

    public Entity(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public World getWorld() {
        return location.getWorld();
    }
}
