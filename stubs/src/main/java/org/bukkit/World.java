// Stand-in for the Paper server API (not Paper's code).
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * A world with its environment and the items dropped into it.
 */
public class World {

    private final String name;
    private final Environment environment;
    private final List<Entity> entities = new ArrayList<>();

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    public Item dropItemNaturally(Location location, ItemStack item) {
        Item dropped = new Item(location, item);
        entities.add(dropped);
        return dropped;
    }

    /**
     * The kind of dimension a world is.
     */
    public enum Environment {
        NORMAL,
        NETHER,
        THE_END
    }
}
