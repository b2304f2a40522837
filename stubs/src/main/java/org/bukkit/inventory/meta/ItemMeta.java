// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.inventory.meta;

/**
 * The extra data of an item stack.
 */
public class ItemMeta implements Cloneable {

    @Override
    public ItemMeta clone() {
        try {
            return (ItemMeta) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
