// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

/**
 * A few enchantments, each with its key, its max level, the item types it fits (by the end of
 * their names) and the enchantments it conflicts with.
 */
public final class Enchantment {

    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();

    public static final Enchantment SHARPNESS = new Enchantment("sharpness", 5, List.of("smite"), "_SWORD", "_AXE");
    public static final Enchantment SMITE = new Enchantment("smite", 5, List.of("sharpness"), "_SWORD", "_AXE");
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking", 3, List.of(),
            "_SWORD", "_AXE", "_PICKAXE", "_SHOVEL", "_HOE", "_SPEAR", "TRIDENT", "MACE");
    public static final Enchantment RIPTIDE = new Enchantment("riptide", 3, List.of(), "TRIDENT");
    public static final Enchantment LUNGE = new Enchantment("lunge", 3, List.of(), "_SPEAR");

    private final NamespacedKey key;
    private final int maxLevel;
    private final List<String> conflicts;
    private final String[] itemSuffixes;

    private Enchantment(String key, int maxLevel, List<String> conflicts, String... itemSuffixes) {
        this.key = NamespacedKey.minecraft(key);
        this.maxLevel = maxLevel;
        this.conflicts = conflicts;
        this.itemSuffixes = itemSuffixes;
        BY_KEY.put(this.key, this);
    }

    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }

    public NamespacedKey getKey() {
        return key;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public boolean canEnchantItem(ItemStack item) {
        for (String suffix : itemSuffixes) {
            if (item.getType().name().endsWith(suffix)) return true;
        }
        return false;
    }

    public boolean conflictsWith(Enchantment other) {
        return conflicts.contains(other.key.getKey());
    }
}
