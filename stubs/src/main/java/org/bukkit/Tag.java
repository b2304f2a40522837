// Stand-in for the Paper server API (not Paper's code).
package org.bukkit;

import java.util.EnumSet;

/**
 * A named group of types, such as the rails that a minecart is placed on.
 */
public interface Tag<T> {

    Tag<Material> RAILS = EnumSet.of(Material.RAIL, Material.POWERED_RAIL, Material.DETECTOR_RAIL,
            Material.ACTIVATOR_RAIL)::contains;

    boolean isTagged(T item);
}
