// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.entity.minecart;

import org.bukkit.Location;
import org.bukkit.entity.Entity;

/**
 * A minecart with TNT.
 */
public class ExplosiveMinecart extends Entity {

    public ExplosiveMinecart(Location location) {
        super(location);
    }
}
