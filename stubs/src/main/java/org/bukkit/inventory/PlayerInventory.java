// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.inventory;

import org.bukkit.Material;

/**
 * A player's 36 slots; slot 0 is the main hand.
 */
public class PlayerInventory {

    private final ItemStack[] contents = new ItemStack[36];

    /**
     * The slots themselves, so that a change to a stack changes the inventory.
     */
    public ItemStack[] getContents() {
        return contents;
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public ItemStack getItemInMainHand() {
        return contents[0] != null ? contents[0] : new ItemStack(Material.AIR);
    }
}
