package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Enforces per-material inventory limits.
 * When a player picks up or moves items such that their inventory exceeds the
 * configured maximum for a material, the excess items are dropped at the
 * player's location and the player is notified.
 */
public class ItemLimitListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public ItemLimitListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    /** Fires after an item is picked up off the ground. */
    @EventHandler
    public void onPickup(PlayerPickupItemEvent event) {
        if (!plugin.getConfig().getBoolean("item-limit.enabled")) return;
        Player player = event.getPlayer();
        // Delay by one tick so the inventory reflects the picked-up item
        plugin.getServer().getScheduler().runTask(plugin, () -> enforceLimits(player));
    }

    /** Covers shift-clicks, drops-into-inventory, and crafting reward items. */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!plugin.getConfig().getBoolean("item-limit.enabled")) return;
        // Only players have an inventory to scan. Other clickers are ignored.
        if (!(event.getWhoClicked() instanceof Player player)) return;
        plugin.getServer().getScheduler().runTask(plugin, () -> enforceLimits(player));
    }

    /**
     * Scans the player's inventory for any material with a configured limit,
     * drops excess items, and sends a chat message.
     */
    private void enforceLimits(Player player) {
        // With no limits section there is nothing to enforce.
        if (plugin.getConfig().getConfigurationSection("item-limit.limits") == null) return;

        Set<Material> notified = new HashSet<>();

        for (String key : plugin.getConfig().getConfigurationSection("item-limit.limits").getKeys(false)) {
            Material material;
            int max;
            try {
                // Keys must match Material constant names exactly. Unknown names throw and are
                // skipped without stopping the other limits.
                material = Material.valueOf(key);
                // A non-numeric value reads as 0, which drops every item of that material.
                max = plugin.getConfig().getInt("item-limit.limits." + key);
            } catch (IllegalArgumentException ignored) {
                continue;
            }

            // Count how many of this material are currently in the inventory
            int total = 0;
            boolean exceeded = false;

            ItemStack[] contents = player.getInventory().getContents();
            for (ItemStack item : contents) {
                if (item == null || item.getType() != material) continue;
                total += item.getAmount();

                // If we've now exceeded the limit, drop the overflow from this stack
                if (total > max) {
                    int excess = total - max;
                    int remove = Math.min(excess, item.getAmount());
                    item.setAmount(item.getAmount() - remove);

                    // Spawn dropped item at player's feet with a short pickup delay
                    ItemStack drop = new ItemStack(material, remove);
                    Item droppedItem = player.getWorld().dropItemNaturally(player.getLocation(), drop);
                    droppedItem.setPickupDelay(40); // 2-second pickup delay

                    // This holds total at max, so every later stack of the same material is
                    // dropped in full.
                    total -= remove;
                    exceeded = true;
                }
            }

            // At most one message per material per scan, however many stacks were trimmed.
            if (exceeded && !notified.contains(material)) {
                player.sendMessage("§cYou exceeded the limit for §e" + material.name()
                        + " §c(max: §e" + max + "§c). Excess items were dropped.");
                notified.add(material);
            }
        }
    }
}
