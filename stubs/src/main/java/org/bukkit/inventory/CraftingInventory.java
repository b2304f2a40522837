// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.inventory;

/**
 * A crafting grid's result slot.
 */
public class CraftingInventory {

    private ItemStack result;

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
