package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.CrafterCraftEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Tracks and limits Mace crafting globally across the server.
 * Listens for all three crafting events: preparation (to hide result),
 * manual crafting table, and Crafter block.
 */
public class MaceLimitListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public MaceLimitListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    /** Fires while a crafting grid is being evaluated - hides result when limit is reached. */
    @EventHandler
    public void onPrepareCraft(PrepareItemCraftEvent event) {
        if (!plugin.getConfig().getBoolean("mace-limit.enabled")) return;
        if (event.getRecipe() == null) return;

        // Only the recipe result type is checked, so any recipe that yields a Mace counts.
        ItemStack result = event.getRecipe().getResult();
        if (result.getType() != Material.MACE) return;

        // The running count lives in the config file itself and is saved on each craft, so it
        // survives restarts. Missing keys read as 0.
        int crafted = plugin.getConfig().getInt("mace-limit.crafted");
        int max = plugin.getConfig().getInt("mace-limit.max-crafted");

        // With max-crafted at 0 or missing, the result is always hidden.
        if (crafted >= max) {
            // Blank out the result so players can see a Mace recipe but can't craft one
            event.getInventory().setResult(new ItemStack(Material.AIR));
        }
    }

    /** Fires when a player takes the Mace out of a crafting table. */
    @EventHandler
    public void onCraft(CraftItemEvent event) {
        if (!plugin.getConfig().getBoolean("mace-limit.enabled")) return;
        if (event.getRecipe() == null) return;

        ItemStack result = event.getRecipe().getResult();
        if (result.getType() != Material.MACE) return;

        int crafted = plugin.getConfig().getInt("mace-limit.crafted");
        int max = plugin.getConfig().getInt("mace-limit.max-crafted");

        // The count is checked again when the item is taken, because it may have grown since this
        // grid was prepared.
        if (crafted >= max) {
            event.setCancelled(true);
            if (event.getWhoClicked() instanceof Player p) {
                p.sendMessage("§cThe global Mace limit has been reached.");
            }
            return;
        }

        // Count the number of Maces in the output (relevant for shift-clicks): a shift-click
        // crafts as many as the smallest ingredient stack in the grid allows.
        int amount = event.isShiftClick()
                ? event.getRecipe().getResult().getAmount() * Arrays.stream(event.getInventory().getMatrix())
                        .filter(item -> item != null && item.getType() != Material.AIR)
                        .mapToInt(ItemStack::getAmount).min().orElse(1)
                : 1;

        int newCrafted = crafted + amount;

        // As at the Crafter, a batch that would push the count past max is refused whole.
        if (newCrafted > max) {
            event.setCancelled(true);
            if (event.getWhoClicked() instanceof Player p) {
                p.sendMessage("§cThe global Mace limit has been reached.");
            }
            return;
        }

        // The count is written before the broadcast, and saveConfig persists it immediately.
        plugin.getConfig().set("mace-limit.crafted", newCrafted);
        plugin.saveConfig();
        plugin.getServer().broadcastMessage("§6[Legendary SMP Utilities] §eA Mace has been crafted (§f"
                + newCrafted + "§7/§f" + max + "§e).");
    }

    /** Fires when a Crafter block automatically produces a Mace. */
    @EventHandler
    public void onCrafterCraft(CrafterCraftEvent event) {
        if (!plugin.getConfig().getBoolean("mace-limit.enabled")) return;
        if (event.getResult() == null) return;
        if (event.getResult().getType() != Material.MACE) return;

        int crafted = plugin.getConfig().getInt("mace-limit.crafted");
        int max = plugin.getConfig().getInt("mace-limit.max-crafted");

        // The Crafter path never broadcasts on refusal, because there is no player to message.
        if (crafted >= max) {
            event.setCancelled(true);
            return;
        }

        int amount = event.getResult().getAmount();
        int newCrafted = crafted + amount;

        // A whole batch that would push the count past max is refused rather than partly allowed.
        // For example, with 2 of 3 crafted, a result of 2 is cancelled.
        if (newCrafted > max) {
            event.setCancelled(true);
            return;
        }

        plugin.getConfig().set("mace-limit.crafted", newCrafted);
        plugin.saveConfig();
        plugin.getServer().broadcastMessage("§6[Legendary SMP Utilities] §eA Mace has been crafted by a Crafter (§f"
                + newCrafted + "§7/§f" + max + "§e).");
    }
}
