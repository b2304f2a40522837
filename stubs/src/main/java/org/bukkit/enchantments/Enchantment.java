// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;

/**
 * The game's enchantments, each with its key, its max level, the item types it fits (by the end of
 * their names) and the enchantments it conflicts with.
 */
public final class Enchantment {

    private static final Map<NamespacedKey, Enchantment> BY_KEY = new HashMap<>();

    /**
     * Only these five have constants here, while Paper has one for every enchantment; the ones
     * made in the block below can be reached only through getByKey.
     */
    public static final Enchantment SHARPNESS = new Enchantment("sharpness", 5, List.of("smite", "bane_of_arthropods"),
            "_SWORD", "_AXE");
    public static final Enchantment SMITE = new Enchantment("smite", 5, List.of("sharpness", "bane_of_arthropods"),
            "_SWORD", "_AXE");
    public static final Enchantment UNBREAKING = new Enchantment("unbreaking", 3, List.of(), "_HELMET", "_CHESTPLATE",
            "_LEGGINGS", "_BOOTS", "ELYTRA", "_SWORD", "_AXE", "_PICKAXE", "_SHOVEL", "_HOE", "_SPEAR", "TRIDENT", "MACE",
            "BOW", "FISHING_ROD");
    public static final Enchantment RIPTIDE = new Enchantment("riptide", 3, List.of("loyalty", "channeling"), "TRIDENT");
    public static final Enchantment LUNGE = new Enchantment("lunge", 3, List.of(), "_SPEAR");

    static {
        new Enchantment("aqua_affinity", 1, List.of(), "_HELMET");
        new Enchantment("bane_of_arthropods", 5, List.of("sharpness", "smite"), "_SWORD", "_AXE");
        new Enchantment("binding_curse", 1, List.of(), "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS", "ELYTRA");
        new Enchantment("blast_protection", 4, List.of("protection", "fire_protection", "projectile_protection"),
                "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS");
        new Enchantment("breach", 4, List.of("density"), "MACE");
        new Enchantment("channeling", 1, List.of("riptide"), "TRIDENT");
        new Enchantment("density", 5, List.of("breach"), "MACE");
        new Enchantment("depth_strider", 3, List.of("frost_walker"), "_BOOTS");
        new Enchantment("efficiency", 5, List.of(), "_PICKAXE", "_SHOVEL", "_AXE", "_HOE", "SHEARS");
        new Enchantment("feather_falling", 4, List.of(), "_BOOTS");
        new Enchantment("fire_aspect", 2, List.of(), "_SWORD", "MACE");
        new Enchantment("fire_protection", 4, List.of("protection", "blast_protection", "projectile_protection"),
                "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS");
        new Enchantment("flame", 1, List.of(), "BOW");
        new Enchantment("fortune", 3, List.of("silk_touch"), "_PICKAXE", "_SHOVEL", "_AXE", "_HOE");
        new Enchantment("frost_walker", 2, List.of("depth_strider"), "_BOOTS");
        new Enchantment("impaling", 5, List.of(), "TRIDENT");
        new Enchantment("infinity", 1, List.of("mending"), "BOW");
        new Enchantment("knockback", 2, List.of(), "_SWORD");
        new Enchantment("looting", 3, List.of(), "_SWORD");
        new Enchantment("loyalty", 3, List.of("riptide"), "TRIDENT");
        new Enchantment("luck_of_the_sea", 3, List.of(), "FISHING_ROD");
        new Enchantment("lure", 3, List.of(), "FISHING_ROD");
        new Enchantment("mending", 1, List.of("infinity"), "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS", "ELYTRA",
                "_SWORD", "_AXE", "_PICKAXE", "_SHOVEL", "_HOE", "_SPEAR", "TRIDENT", "MACE", "BOW", "FISHING_ROD");
        new Enchantment("multishot", 1, List.of("piercing"), "CROSSBOW");
        new Enchantment("piercing", 4, List.of("multishot"), "CROSSBOW");
        new Enchantment("power", 5, List.of(), "BOW");
        new Enchantment("projectile_protection", 4, List.of("protection", "fire_protection", "blast_protection"),
                "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS");
        new Enchantment("protection", 4, List.of("fire_protection", "blast_protection", "projectile_protection"),
                "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS");
        new Enchantment("punch", 2, List.of(), "BOW");
        new Enchantment("quick_charge", 3, List.of(), "CROSSBOW");
        new Enchantment("respiration", 3, List.of(), "_HELMET");
        new Enchantment("silk_touch", 1, List.of("fortune"), "_PICKAXE", "_SHOVEL", "_AXE", "_HOE");
        new Enchantment("soul_speed", 3, List.of(), "_BOOTS");
        new Enchantment("sweeping_edge", 3, List.of(), "_SWORD");
        new Enchantment("swift_sneak", 3, List.of(), "_LEGGINGS");
        new Enchantment("thorns", 3, List.of(), "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS");
        new Enchantment("vanishing_curse", 1, List.of(), "_HELMET", "_CHESTPLATE", "_LEGGINGS", "_BOOTS", "ELYTRA",
                "_SWORD", "_AXE", "_PICKAXE", "_SHOVEL", "_HOE", "_SPEAR", "TRIDENT", "MACE", "BOW", "FISHING_ROD");
        new Enchantment("wind_burst", 3, List.of(), "MACE");
    }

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

    /**
     * Matches by the end of the material's name, so DIAMOND_SWORD fits through _SWORD, whereas
     * Paper asks the game's list of items the enchantment supports.
     */
    public boolean canEnchantItem(ItemStack item) {
        for (String suffix : itemSuffixes) {
            if (item.getType().name().endsWith(suffix)) return true;
        }
        return false;
    }

    /**
     * Checks only this enchantment's own list, so an enchantment never conflicts with itself here,
     * while Paper reports a conflict for the same enchantment.
     */
    public boolean conflictsWith(Enchantment other) {
        return conflicts.contains(other.key.getKey());
    }
}
