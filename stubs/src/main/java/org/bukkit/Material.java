// Stand-in for the Paper server API (not Paper's code).
package org.bukkit;

/**
 * The item types that the plug-in and its tests name.
 */
public enum Material {

    AIR,
    DIAMOND,
    DIAMOND_SWORD,
    ENCHANTED_BOOK,
    GOLDEN_APPLE,
    CHORUS_FRUIT,
    ENDER_PEARL,
    WIND_CHARGE,
    TNT_MINECART,
    RAIL,
    POWERED_RAIL,
    DETECTOR_RAIL,
    ACTIVATOR_RAIL,
    CHEST,
    TRIDENT,
    MACE,
    HEAVY_CORE,
    BREEZE_ROD,
    IRON_SPEAR,
    NETHERITE_HELMET,
    NETHERITE_CHESTPLATE,
    NETHERITE_LEGGINGS,
    NETHERITE_BOOTS,
    NETHERITE_SWORD,
    NETHERITE_AXE,
    NETHERITE_PICKAXE,
    NETHERITE_SHOVEL,
    NETHERITE_HOE
}
