// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.inventory;

/**
 * An anvil's two input slots, 0 and 1.
 */
public class AnvilInventory {

    private final ItemStack[] items;

    public AnvilInventory(ItemStack first, ItemStack second) {
        this.items = new ItemStack[] {first, second};
    }

    public ItemStack getItem(int index) {
        return items[index];
    }
}
