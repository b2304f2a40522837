// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.inventory;

/**
 * A crafting recipe.
 */
public interface Recipe {

    ItemStack getResult();
}
