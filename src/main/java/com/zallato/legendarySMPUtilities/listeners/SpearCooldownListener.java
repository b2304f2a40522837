package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * Applies a cooldown to spear-class weapons when the player swings them.
 * This prevents spear spam by enforcing a configurable delay between uses.
 * Only works with items that have the "Lunge" enchantment.
 */
public class SpearCooldownListener implements Listener {

    private final LegendarySMPUtilities plugin;
    /**
     * This is null if the server has no "lunge" enchantment, and then no item counts as a spear.
     */
    private final Enchantment lunge;

    public SpearCooldownListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;

        // Get the "Lunge" enchantment by its minecraft key.
        this.lunge = Enchantment.getByKey(NamespacedKey.minecraft("lunge"));
    }

    /**
     * Checks that item is a spear and has Lunge.
     */
    private boolean isValidSpear(Player player) {
        ItemStack item = player.getInventory().getItemInMainHand();
        if (item == null) return false;

        Material type = item.getType();
        // Any material named *_SPEAR qualifies, and they all share the single SPEAR config value.
        if (!type.name().endsWith("_SPEAR")) return false;

        // Require Lunge enchantment.
        return lunge != null && item.containsEnchantment(lunge);
    }

    /**
     * Called whenever the player swings an item.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onSwing(PlayerAnimationEvent event) {
        // Runs at HIGHEST priority so it acts after handlers with lower priority.
        if (!plugin.getConfig().getBoolean("cooldown.enabled")) return;

        Player player = event.getPlayer();
        if (!isValidSpear(player)) return;

        Material type = player.getInventory().getItemInMainHand().getType();
        int seconds = plugin.getConfig().getInt("cooldown.items.SPEAR", 0);
        // A missing or non-positive value turns the cooldown off entirely.
        if (seconds <= 0) return;


        // Stop movement if cooldown is active
        if (player.hasCooldown(type)) {
            // Velocity is zeroed now and again one tick later, so motion set during the rest of
            // this tick is cleared too.
            player.setVelocity(new Vector(0, 0, 0));
            plugin.getServer().getScheduler().runTask(plugin, () -> {
                player.setVelocity(new Vector(0, 0, 0));
            });
            return;
        }

        // Apply the cooldown
        player.setCooldown(type, seconds * 20);
    }
}
