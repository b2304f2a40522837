/*
 * Blocks travel into the Nether or the End when dimension-control.nether or dimension-control.end
 * is false, under the dimension-control.enabled switch. The target dimension is read from the
 * destination world's environment. Player portal use is cancelled with a chat message, while
 * entity portal use is cancelled without one. Teleports are checked only when an ender pearl
 * caused them.
 */
package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent;

public class DimensionControlListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public DimensionControlListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerPortal(PlayerPortalEvent event) {

        if (!plugin.getConfig().getBoolean("dimension-control.enabled")) return;
        // With no destination there is no dimension to check, so the event proceeds.
        if (event.getTo() == null) return;

        Player player = event.getPlayer();
        // An overworld destination matches neither check, so leaving a blocked dimension through a
        // portal is never stopped.
        World.Environment env = event.getTo().getWorld().getEnvironment();

        if (env == World.Environment.NETHER) {
            if (!plugin.getConfig().getBoolean("dimension-control.nether")) {
                event.setCancelled(true);
                player.sendMessage(net.kyori.adventure.text.Component.text("§cNether is currently disabled."));
                // Returns because a destination cannot be both dimensions.
                return;
            }
        }

        if (env == World.Environment.THE_END) {
            if (!plugin.getConfig().getBoolean("dimension-control.end")) {
                event.setCancelled(true);
                player.sendMessage(net.kyori.adventure.text.Component.text("§cThe End is currently disabled."));
            }
        }
    }

    @EventHandler
    public void onEntityPortal(EntityPortalEvent event) {

        if (!plugin.getConfig().getBoolean("dimension-control.enabled")) return;
        if (event.getTo() == null) return;

        // Covers non-player entities, such as mobs or dropped items, passing through portals.
        World.Environment env = event.getTo().getWorld().getEnvironment();

        if (env == World.Environment.NETHER) {
            if (!plugin.getConfig().getBoolean("dimension-control.nether")) {
                event.setCancelled(true);
                return;
            }
        }

        if (env == World.Environment.THE_END) {
            if (!plugin.getConfig().getBoolean("dimension-control.end")) {
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onTeleport(PlayerTeleportEvent event) {

        if (!plugin.getConfig().getBoolean("dimension-control.enabled")) return;
        if (event.getTo() == null) return;

        World.Environment env = event.getTo().getWorld().getEnvironment();

        // Only pearl teleports are checked here; teleports with any other cause pass.
        if (event.getCause() == PlayerTeleportEvent.TeleportCause.ENDER_PEARL) {

            if (env == World.Environment.NETHER) {
                if (!plugin.getConfig().getBoolean("dimension-control.nether")) {
                    event.setCancelled(true);
                    event.getPlayer().sendMessage(net.kyori.adventure.text.Component.text("§cNether is disabled."));
                }
            }

            if (env == World.Environment.THE_END) {
                if (!plugin.getConfig().getBoolean("dimension-control.end")) {
                    event.setCancelled(true);
                    event.getPlayer().sendMessage(net.kyori.adventure.text.Component.text("§cThe End is disabled."));
                }
            }
        }
    }
}
