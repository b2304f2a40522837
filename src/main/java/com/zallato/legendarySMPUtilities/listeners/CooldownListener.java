/*
 * Adds per-item use cooldowns configured in seconds under cooldown.items.<MATERIAL>, shown through
 * the player's item cooldown at 20 ticks per second. Ender pearl and wind charge throws and item
 * consumption use the player's own item cooldown as the gate. TNT minecart placement keeps its own
 * expiry times, in milliseconds, in cartCooldowns. Pearl, wind charge and minecart cooldowns are
 * set one tick after the click through the scheduler.
 */
package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;

public class CooldownListener implements Listener {

    private final LegendarySMPUtilities plugin;

    // Player cooldown tracking
    private final java.util.Set<java.util.UUID> pendingCooldown = new java.util.HashSet<>();

    // Minecart cooldown tracking
    private final Map<java.util.UUID, Long> cartCooldowns = new HashMap<>();

    public CooldownListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onRightClick(PlayerInteractEvent event) {

        if (!plugin.getConfig().getBoolean("cooldown.enabled")) return;

        Action action = event.getAction();
        if (action != Action.RIGHT_CLICK_AIR && action != Action.RIGHT_CLICK_BLOCK) return;

        if (event.getItem() == null) return;

        Player player = event.getPlayer();
        Material type = event.getItem().getType();

        // Only these two throwables are handled here; consumed items go through onConsume.
        if (type != Material.ENDER_PEARL && type != Material.WIND_CHARGE) return;

        // The config key uses the material's enum name, e.g. cooldown.items.ENDER_PEARL; a missing
        // or zero value means no cooldown.
        int seconds = plugin.getConfig().getInt("cooldown.items." + type.name(), 0);
        if (seconds <= 0) return;

        java.util.UUID uuid = player.getUniqueId();

        // If already on cooldown, cancel the throw
        if (player.hasCooldown(type)) {
            // Cancelling blocks this throw while the cooldown from an earlier throw is still
            // running.
            event.setCancelled(true);
            return;
        }

        // Prevent double scheduling
        if (pendingCooldown.contains(uuid)) return;

        // pendingCooldown marks players whose delayed task is already queued, so more interact
        // events before it runs do not schedule it twice.
        pendingCooldown.add(uuid);

        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {

            pendingCooldown.remove(uuid);

            if (!player.isOnline()) return;

            // The player object captured earlier is reused, so the isOnline check above guards it;
            // e.g. 5 seconds becomes 100 ticks.
            player.setCooldown(type, seconds * 20);

        }, 1L);
    }

    @EventHandler
    public void onConsume(PlayerItemConsumeEvent event) {
        if (!plugin.getConfig().getBoolean("cooldown.enabled")) return;

        Player player = event.getPlayer();
        Material type = event.getItem().getType();

        // Ignore chorus fruit
        if (type == Material.CHORUS_FRUIT) return;

        // An item with no entry is skipped before any lookup, so items without a configured
        // cooldown are never affected.
        if (!plugin.getConfig().contains("cooldown.items." + type.name())) return;

        int seconds = plugin.getConfig().getInt("cooldown.items." + type.name(), 0);
        if (seconds <= 0) return;

        if (player.hasCooldown(type)) {
            event.setCancelled(true);
            return;
        }

        // The cooldown is set at once, blocking the next consumption of the same material.
        player.setCooldown(type, seconds * 20);
    }

    @EventHandler
    public void onMinecartPlace(PlayerInteractEvent event) {

        if (!plugin.getConfig().getBoolean("cooldown.enabled")) return;

        Action action = event.getAction();
        // Only block clicks count, since a minecart is placed on a clicked block.
        if (action != Action.RIGHT_CLICK_BLOCK) return;

        if (event.getItem() == null) return;
        if (event.getItem().getType() != Material.TNT_MINECART) return;
        // A TNT minecart is placed only on a rail; other clicks start no cooldown.
        if (!Tag.RAILS.isTagged(event.getClickedBlock().getType())) return;

        int seconds = plugin.getConfig().getInt("cooldown.items.TNT_MINECART", 0);
        if (seconds <= 0) return;

        Player player = event.getPlayer();
        java.util.UUID uuid = player.getUniqueId();

        // The gate uses wall-clock time apart from the item cooldown; e.g. 10 seconds placed at
        // time t blocks further placements until t + 10000 ms.
        long now = System.currentTimeMillis();

        if (cartCooldowns.containsKey(uuid)) {
            long expire = cartCooldowns.get(uuid);
            if (expire > now) {
                event.setCancelled(true);
                return;
            }
        }

        // Each player's expiry is kept after it passes and is only overwritten by the next
        // successful placement.
        cartCooldowns.put(uuid, now + (seconds * 1000L));

        // Apply the visual cooldown on the next tick
        plugin.getServer().getScheduler().runTaskLater(plugin, () -> {
            // The item cooldown here only shows the wait; cartCooldowns is what blocks placement.
            if (player.isOnline()) {
                player.setCooldown(Material.TNT_MINECART, seconds * 20);
            }
        }, 1L);
    }
}
