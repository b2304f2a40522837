/*
 * Rebuilds the anvil output so that merged enchantment levels stay within per-enchantment limits
 * from the config. On each anvil preparation it collects the enchantments of both input items. It
 * merges the second item's enchantments into the first's by the usual rule: equal levels go up
 * one, otherwise the higher level wins. Enchantments that do not fit the first item or that
 * conflict are skipped. Each merged level is checked against enchant-limiter.limits.<KEY>, and an
 * over-limit level is either lowered or the output removed. The merged map is then written onto a
 * copy of the result, as stored enchantments when the result is a book.
 */
package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class AnvilEnchantLimiterListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public AnvilEnchantLimiterListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onAnvilPrepare(PrepareAnvilEvent event) {

        // Uses the same enchant-limiter switch as the enchanting-table limiter, so one flag turns
        // both on or off.
        if (!plugin.getConfig().getBoolean("enchant-limiter.enabled")) return;

        AnvilInventory inventory = event.getInventory();

        ItemStack first = inventory.getItem(0);
        ItemStack second = inventory.getItem(1);

        // Both slots must hold an item; a single item in the anvil keeps the game's own result.
        if (first == null || second == null) return;

        // The output is built on a copy of the game's result (repaired, renamed), or of the first
        // slot when there is none, so neither is changed.
        ItemStack result = event.getResult() != null ? event.getResult().clone() : first.clone();

        // firstIsBook lets any enchantment merge onto a book, and resultIsBook decides whether the
        // output's enchantments go into stored meta.
        boolean firstIsBook = first.getItemMeta() instanceof EnchantmentStorageMeta;
        boolean resultIsBook = result.getItemMeta() instanceof EnchantmentStorageMeta;

        // getAllEnchants mixes normal and stored enchantments, so books and tools merge the same
        // way.
        Map<Enchantment, Integer> combined = getAllEnchants(first);

        Map<Enchantment, Integer> secondEnchants = getAllEnchants(second);

        for (Map.Entry<Enchantment, Integer> entry : secondEnchants.entrySet()) {

            Enchantment enchantment = entry.getKey();

            // Use canEnchantItem logic for allowed types (books always allowed)
            if (!firstIsBook) {
                // An enchantment that cannot go on the first item is dropped silently and does not
                // block the output.
                if (!enchantment.canEnchantItem(first)) continue;
            }

            // Check conflicts
            boolean conflict = false;
            // combined grows as this loop adds entries, so of two conflicting enchantments on the
            // second item only the one iterated first is kept; equal enchantments are excluded so
            // a shared enchantment merges instead of conflicting with itself.
            for (Enchantment existing : combined.keySet()) {
                if (!existing.equals(enchantment) && existing.conflictsWith(enchantment)) {
                    conflict = true;
                    break;
                }
            }
            if (conflict) continue;

            int level1 = combined.getOrDefault(enchantment, 0);
            int level2 = entry.getValue();

            int finalLevel;

            // Example: Sharpness III plus III gives IV, III plus II gives III, and an enchantment
            // missing from the first item (level1 0) keeps level2.
            if (level1 == level2) {
                finalLevel = level1 + 1;
            } else {
                finalLevel = Math.max(level1, level2);
            }

            // The limit key is the namespaced key's path in upper case, e.g. sharpness reads
            // enchant-limiter.limits.SHARPNESS; with no entry the limit is the enchantment's own
            // max level, so the usual cap still applies.
            String key = enchantment.getKey().getKey().toUpperCase();

            int configuredLimit = plugin.getConfig().getInt(
                    "enchant-limiter.limits." + key,
                    enchantment.getMaxLevel()
            );

            // Example: limit 5 and merged level 6 gives 5 with downgrade-to-max, otherwise the
            // anvil shows no output and the rest of the merge is abandoned.
            if (finalLevel > configuredLimit) {
                if (plugin.getConfig().getBoolean("enchant-limiter.downgrade-to-max")) {
                    finalLevel = configuredLimit;
                } else {
                    event.setResult(null);
                    return;
                }
            }

            combined.put(enchantment, finalLevel);
        }

        // Clear old enchants
        result.getEnchantments().keySet().forEach(result::removeEnchantment);

        // A book keeps its enchantments as stored ones, so those are cleared and set instead.
        ItemMeta resultMeta = result.getItemMeta();
        if (resultMeta instanceof EnchantmentStorageMeta storage) {
            // Stored enchantments are cleared too, so a book result carries only the merged map.
            storage.getStoredEnchants().keySet().forEach(storage::removeStoredEnchant);
        }

        // Apply merged enchants
        for (Map.Entry<Enchantment, Integer> enchant : combined.entrySet()) {
            // Each enchantment is re-checked against the result item; a book result takes any
            // enchantment.
            if (!resultIsBook && !enchant.getKey().canEnchantItem(result)) continue;
            if (resultMeta instanceof EnchantmentStorageMeta storage) {
                // Passing true keeps levels above the enchantment's normal maximum, as
                // addUnsafeEnchantment does for normal items.
                storage.addStoredEnchant(enchant.getKey(), enchant.getValue(), true);
                continue;
            }
            result.addUnsafeEnchantment(enchant.getKey(), enchant.getValue());
        }

        // The stored enchantments were changed on a meta object, so they reach the item only once
        // the meta is set back.
        if (resultIsBook) result.setItemMeta(resultMeta);

        event.setResult(result);
    }

    /**
     * Returns a new mutable map; a null item gives an empty map, and a stored level replaces a
     * normal level for the same enchantment.
     */
    private Map<Enchantment, Integer> getAllEnchants(ItemStack item) {

        Map<Enchantment, Integer> enchants = new HashMap<>();

        if (item == null) return enchants;

        // Normal enchants
        enchants.putAll(item.getEnchantments());

        // Enchanted book enchants
        ItemMeta meta = item.getItemMeta();

        if (meta instanceof EnchantmentStorageMeta storageMeta) {
            enchants.putAll(storageMeta.getStoredEnchants());
        }

        return enchants;
    }
}
