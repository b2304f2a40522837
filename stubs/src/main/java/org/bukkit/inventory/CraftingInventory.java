// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.inventory;

/**
 * A crafting grid: its ingredient slots and its result slot.
 */
public class CraftingInventory {

    private ItemStack[] matrix = new ItemStack[9];
    private ItemStack result;

    public ItemStack[] getMatrix() {
        return matrix.clone();
    }

    public void setMatrix(ItemStack[] matrix) {
        this.matrix = matrix.clone();
    }

    public ItemStack getResult() {
        return result;
    }

    public void setResult(ItemStack result) {
        this.result = result;
    }
}
