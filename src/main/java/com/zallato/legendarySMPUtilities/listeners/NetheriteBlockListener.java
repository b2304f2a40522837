package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareSmithingEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Blocks disabled Netherite gear from appearing at the smithing table output.
 * This works by hooking into the Smithing Table's prepare event and clearing
 * the result if the item type doesn't have its toggle enabled.
 */
public class NetheriteBlockListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public NetheriteBlockListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onSmithing(PrepareSmithingEvent event) {
        // If Netherite disabling is off, do nothing.
        if (!plugin.getConfig().getBoolean("netherite-block.enabled")) return;

        // An empty smithing grid has no result to check.
        ItemStack result = event.getResult();
        if (result == null) return;

        // Each type matches at most one of the checks below, so the result is cleared at most
        // once.
        Material type = result.getType();

        // Clears the smithing table result if that item is disabled in the config.
        if (type == Material.NETHERITE_HELMET && !plugin.getConfig().getBoolean("netherite-block.armor.helmet")) event.setResult(null);
        if (type == Material.NETHERITE_CHESTPLATE && !plugin.getConfig().getBoolean("netherite-block.armor.chestplate")) event.setResult(null);
        if (type == Material.NETHERITE_LEGGINGS && !plugin.getConfig().getBoolean("netherite-block.armor.leggings")) event.setResult(null);
        if (type == Material.NETHERITE_BOOTS && !plugin.getConfig().getBoolean("netherite-block.armor.boots")) event.setResult(null);

        if (type == Material.NETHERITE_SWORD && !plugin.getConfig().getBoolean("netherite-block.tools.sword")) event.setResult(null);
        if (type == Material.NETHERITE_AXE && !plugin.getConfig().getBoolean("netherite-block.tools.axe")) event.setResult(null);
        if (type == Material.NETHERITE_PICKAXE && !plugin.getConfig().getBoolean("netherite-block.tools.pickaxe")) event.setResult(null);
        if (type == Material.NETHERITE_SHOVEL && !plugin.getConfig().getBoolean("netherite-block.tools.shovel")) event.setResult(null);
        if (type == Material.NETHERITE_HOE && !plugin.getConfig().getBoolean("netherite-block.tools.hoe")) event.setResult(null);
    }
}
