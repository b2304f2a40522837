// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * Primed TNT.
 */
public class TNTPrimed extends Entity {

    public TNTPrimed(Location location) {
        super(location);
    }
}
