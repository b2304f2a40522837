// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.inventory.meta;

import net.kyori.adventure.text.Component;

/**
 * The extra data of an item stack.
 */
public class ItemMeta implements Cloneable {

    private Component displayName;

    /** The name given at an anvil, or null. */
    public Component displayName() {
        return displayName;
    }

    public void displayName(Component displayName) {
        this.displayName = displayName;
    }

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
