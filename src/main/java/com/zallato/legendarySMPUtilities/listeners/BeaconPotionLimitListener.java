/*
 * Caps potion effect levels whenever a player moves, using a per-effect limit from
 * potion-limit.limits.<KEY>. The limit counts levels from 1 while the amplifier counts from 0, so
 * an over-limit effect is re-added at amplifier limit - 1. A limit of 0 removes the effect, and a
 * missing key (-1) leaves it alone. Because the check runs only on movement, a player standing
 * still keeps an over-limit effect until they move.
 */
package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BeaconPotionLimitListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public BeaconPotionLimitListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {

        if (!plugin.getConfig().getBoolean("potion-limit.enabled")) return;

        Player player = event.getPlayer();

        for (PotionEffect effect : player.getActivePotionEffects()) {

            PotionEffectType type = effect.getType();

            // The key is the effect type's key path in upper case, e.g. speed reads
            // potion-limit.limits.SPEED.
            int limit = plugin.getConfig().getInt(
                    "potion-limit.limits." + type.getKey().getKey().toUpperCase(),
                    -1
            );

            if (limit < 0) continue; // -1 means unlimited

            if (limit == 0) {
                player.removePotionEffect(type);
                continue;
            }

            // Example: limit 2 gives maxAmplifier 1, so Speed III (amplifier 2) is replaced by
            // Speed II with the same duration.
            int maxAmplifier = limit - 1;

            if (effect.getAmplifier() > maxAmplifier) {

                // Only the amplifier is lowered. Duration, ambient, particles and icon are kept
                // from the current effect. A weaker effect does not replace a stronger one, so the
                // current effect is removed first.
                player.removePotionEffect(type);
                player.addPotionEffect(new PotionEffect(
                        type,
                        effect.getDuration(),
                        maxAmplifier,
                        effect.isAmbient(),
                        effect.hasParticles(),
                        effect.hasIcon()
                ));
            }
        }
    }
}
