// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.entity;

import org.bukkit.Location;

/**
 * An end crystal.
 */
public class EnderCrystal extends Entity {

    public EnderCrystal(Location location) {
        super(location);
    }
}
