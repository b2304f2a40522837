/*
 * Tags both players whenever one player directly damages another, keeping a countdown in seconds
 * per player UUID in combatTime. A repeating task started by the constructor runs once a second.
 * Each run lowers every countdown, shows it in the action bar, and drops entries that reach zero
 * or whose player is offline. While a player is tagged, elytra gliding, riptide tridents and ender
 * pearls can each be blocked by config. A kick of a tagged player records KICK or BAN, which the
 * quit handler reads to log and/or kill the player before clearing both maps.
 */
package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;
import com.zallato.legendarySMPUtilities.combat.CombatLogoutReason;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class CombatLogListener implements Listener {

    private final LegendarySMPUtilities plugin;

    /**
     * A key's presence is what every handler treats as being in combat; the value is the number of
     * seconds left.
     */
    private final Map<UUID, Integer> combatTime = new HashMap<>();
    /**
     * Filled only by onKick and read and removed by onQuit; a missing entry means QUIT.
     */
    private final Map<UUID, CombatLogoutReason> logoutReasons = new HashMap<>();

    public CombatLogListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
        // The countdown task starts with the listener, so each instance runs its own timer.
        startActionBarTask();
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {
        if (!plugin.getConfig().getBoolean("combatlog.enabled")) return;

        if (!(event.getEntity() instanceof Player victim)) return;
        // The damager must itself be a player, so hits dealt through a projectile entity do not
        // tag anyone.
        if (!(event.getDamager() instanceof Player attacker)) return;

        // Every hit resets both players to the full time (default 15), e.g. a player with 3s left
        // goes back to 15.
        int time = plugin.getConfig().getInt("combatlog.time", 15);

        combatTime.put(victim.getUniqueId(), time);
        combatTime.put(attacker.getUniqueId(), time);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {

        Player player = event.getPlayer();
        UUID uuid = player.getUniqueId();

        if (!plugin.getConfig().getBoolean("combatlog.enabled")) return;

        if (!combatTime.containsKey(uuid)) return;

        CombatLogoutReason reason = logoutReasons.getOrDefault(uuid, CombatLogoutReason.QUIT);

        // Modes are matched case-insensitively: LOG writes a combat log, KILL kills, BOTH does
        // both, and any other value does neither but still clears the player's state.
        String mode = plugin.getConfig().getString("combatlog.mode", "KILL");

        if (mode.equalsIgnoreCase("LOG") || mode.equalsIgnoreCase("BOTH")) {
            plugin.getCombatLogStorage().log(player, reason);
        }

        if (mode.equalsIgnoreCase("KILL") || mode.equalsIgnoreCase("BOTH")) {
            player.setHealth(0);
        }

        // Both maps are cleared so the player rejoins untagged.
        logoutReasons.remove(uuid);
        combatTime.remove(uuid);
    }

    @EventHandler
    public void onElytra(EntityToggleGlideEvent event) {

        if (!(event.getEntity() instanceof Player player)) return;
        // Only starting to glide is blocked; a player who stops gliding is let stop.
        if (!event.isGliding()) return;
        if (!plugin.getConfig().getBoolean("combatlog.enabled")) return;
        if (!plugin.getConfig().getBoolean("combatlog.block-elytra")) return;
        if (!combatTime.containsKey(player.getUniqueId())) return;

        event.setCancelled(true);
        // The § sequences are legacy colour codes placed inside a plain text component.
        player.sendActionBar(net.kyori.adventure.text.Component.text("§cYou cannot use elytra during combat."));
    }

    @EventHandler
    public void onRiptide(PlayerInteractEvent event) {

        // isRightClick covers clicks on both air and blocks.
        if (!event.getAction().isRightClick()) return;

        Player player = event.getPlayer();

        if (!plugin.getConfig().getBoolean("combatlog.enabled")) return;
        if (!plugin.getConfig().getBoolean("combatlog.block-riptide")) return;
        if (!combatTime.containsKey(player.getUniqueId())) return;
        if (event.getItem() == null) return;

        ItemStack item = event.getItem();

        if (item.getType() != Material.TRIDENT) return;
        if (!item.containsEnchantment(Enchantment.RIPTIDE)) return;

        event.setCancelled(true);
        player.sendActionBar(net.kyori.adventure.text.Component.text("§cYou cannot use riptide during combat."));
    }

    @EventHandler
    public void onPearl(PlayerInteractEvent event) {

        if (!event.getAction().isRightClick()) return;

        Player player = event.getPlayer();

        if (!plugin.getConfig().getBoolean("combatlog.enabled")) return;
        if (!plugin.getConfig().getBoolean("combatlog.block-pearls")) return;
        if (!combatTime.containsKey(player.getUniqueId())) return;
        if (event.getItem() == null) return;
        if (event.getItem().getType() != Material.ENDER_PEARL) return;

        event.setCancelled(true);
        player.sendActionBar(net.kyori.adventure.text.Component.text("§cYou cannot use ender pearls during combat."));
    }

    private void startActionBarTask() {
        // Scheduled with runTaskTimer at a 20-tick delay and period, so the first run is one
        // second after construction and then once a second.
        new BukkitRunnable() {
            @Override
            public void run() {

                // If feature disabled, skip this tick
                if (!plugin.getConfig().getBoolean("combatlog.enabled")) {
                    // While the feature is disabled, countdowns freeze instead of running out.
                    return;
                }

                // removeIf lets each entry be updated or dropped in one pass; returning true
                // removes it.
                combatTime.entrySet().removeIf(entry -> {

                    UUID uuid = entry.getKey();
                    // Example: a fresh 15 becomes 14 on the first run and shows 14s; an entry at 1
                    // becomes 0, blanks the action bar and is removed.
                    int time = entry.getValue() - 1;

                    Player player = Bukkit.getPlayer(uuid);

                    if (player == null) return true;

                    if (time <= 0) {
                        player.sendActionBar(net.kyori.adventure.text.Component.text(""));
                        return true;
                    }

                    entry.setValue(time);

                    player.sendActionBar(
                            net.kyori.adventure.text.Component.text("§cCombat: §f" + time + "s")
                    );

                    return false;
                });
            }
        }.runTaskTimer(plugin, 20L, 20L);
    }

    @EventHandler
    public void onKick(PlayerKickEvent event) {

        Player player = event.getPlayer();

        // Only tagged players get a recorded reason.
        if (!plugin.getCombatLogListener().isInCombat(player.getUniqueId())) return;

        String reason = PlainTextComponentSerializer
                .plainText()
                .serialize(event.reason())
                .toLowerCase();

        // The kick message is flattened to lower-case plain text, so any message containing ban
        // (e.g. You are banned) counts as BAN and every other message as KICK.
        if (reason.contains("ban")) {
            logoutReasons.put(player.getUniqueId(), CombatLogoutReason.BAN);
        } else {
            logoutReasons.put(player.getUniqueId(), CombatLogoutReason.KICK);
        }
    }

    public boolean isInCombat(UUID uuid) {
        return combatTime.containsKey(uuid);
    }
}
