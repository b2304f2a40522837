// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.util;

/**
 * A velocity or direction.
 */
public record Vector(double x, double y, double z) {
}
