/*
 * Applies the enchant-limiter limits to enchanting-table results before they are added. Unlike the
 * anvil check, a missing limit defaults to -1 and leaves that enchantment unlimited. An over-limit
 * level is either lowered in the event's own map or the whole enchantment is cancelled with a
 * message, depending on downgrade-to-max.
 */
package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.enchantment.EnchantItemEvent;

public class EnchantLimiterListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public EnchantLimiterListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onEnchant(EnchantItemEvent event) {

        if (!plugin.getConfig().getBoolean("enchant-limiter.enabled")) return;

        boolean downgrade = plugin.getConfig().getBoolean("enchant-limiter.downgrade-to-max");

        // Writes to this map change what the table applies, which is how the downgrade takes
        // effect.
        Map<Enchantment, Integer> enchants = event.getEnchantsToAdd();

        for (Map.Entry<Enchantment, Integer> entry : enchants.entrySet()) {

            Enchantment enchantment = entry.getKey();
            int level = entry.getValue();

            String key = enchantment.getKey().getKey().toUpperCase();

            int max = plugin.getConfig().getInt("enchant-limiter.limits." + key, -1);

            if (max == -1) continue;

            // Example: limit 3 and Efficiency IV gives Efficiency III with downgrade, otherwise
            // the enchant is refused.
            if (level > max) {

                if (downgrade) {
                    // Replacing the value of an existing key is not a structural change, so
                    // iterating over entrySet can continue.
                    enchants.put(enchantment, max);
                } else {
                    // Cancelling stops the whole enchant, so the item gets none of the offered
                    // enchantments.
                    event.setCancelled(true);
                    event.getEnchanter().sendMessage("§cThis enchantment level is not allowed.");
                    return;
                }
            }
        }
    }
}
