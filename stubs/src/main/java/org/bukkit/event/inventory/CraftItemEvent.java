// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.Recipe;

/**
 * A player takes a crafted result out of a crafting grid.
 */
public class CraftItemEvent extends Event implements Cancellable {

    private final Recipe recipe;
    private final HumanEntity whoClicked;
    private final boolean shiftClick;
    private final CraftingInventory inventory;

    /**
     * Gives the event a new empty grid, unlike Paper, where the inventory is the crafting view the
     * player clicked in.
     */
    public CraftItemEvent(Recipe recipe, HumanEntity whoClicked, boolean shiftClick) {
        this(recipe, whoClicked, shiftClick, new CraftingInventory());
    }

    public CraftItemEvent(Recipe recipe, HumanEntity whoClicked, boolean shiftClick, CraftingInventory inventory) {
        this.recipe = recipe;
        this.whoClicked = whoClicked;
        this.shiftClick = shiftClick;
        this.inventory = inventory;
    }

    public CraftingInventory getInventory() {
        return inventory;
    }

    public Recipe getRecipe() {
        return recipe;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public boolean isShiftClick() {
        return shiftClick;
    }
}
