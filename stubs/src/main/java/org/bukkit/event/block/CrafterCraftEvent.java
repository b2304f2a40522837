// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.block;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

/**
 * A Crafter block is about to craft its result.
 */
public class CrafterCraftEvent extends Event implements Cancellable {

    private final ItemStack result;

    public CrafterCraftEvent(ItemStack result) {
        this.result = result;
    }

    public ItemStack getResult() {
        return result;
    }
}
