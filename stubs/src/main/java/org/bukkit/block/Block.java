// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.block;

import org.bukkit.Material;

/**
 * A block in a world, by its type.
 */
public class Block {

    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }
}
