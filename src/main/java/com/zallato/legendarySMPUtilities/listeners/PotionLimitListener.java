package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Watches potion effect events and caps effects to configured amplifier levels.
 * A limit of 0 disables the effect entirely (the application is cancelled).
 * This covers all effect sources except commands.
 */
public class PotionLimitListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public PotionLimitListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    /**
     * Called when any potion effect is applied to an entity.
     * Only players are affected; disabled effects are cancelled and
     * effects above the limit are capped.
     */
    @EventHandler
    public void onPotionApply(EntityPotionEffectEvent event) {
        if (!plugin.getConfig().getBoolean("potion-limit.enabled")) return;
        if (!(event.getEntity() instanceof Player player)) return;

        // Effects given by commands are not limited
        if (event.getCause() == EntityPotionEffectEvent.Cause.COMMAND) return;

        PotionEffect newEffect = event.getNewEffect();
        // Removal and clearing events carry no new effect and are never limited.
        if (newEffect == null) return;

        PotionEffectType type = newEffect.getType();
        // The key is the effect's name upper-cased, so "speed" is looked up as
        // potion-limit.limits.SPEED.
        int limit = plugin.getConfig().getInt("potion-limit.limits." + type.getKey().getKey().toUpperCase(), -1);

        // A negative value (default -1) means no limit configured - let vanilla behaviour continue
        if (limit < 0) return;

        if (limit == 0) {
            // Completely disable this effect
            event.setCancelled(true);
            player.sendActionBar(Component.text("§cPotion effect " + type.getKey().getKey() + " is disabled."));
            return;
        }

        // The amplifier is 0-indexed (e.g. 0 = Speed I)
        // A configured limit of 2 means max amplifier 1 (Speed II)
        int maxAmplifier = limit - 1;

        // An effect at or below the cap passes through unchanged.
        if (newEffect.getAmplifier() > maxAmplifier) {
            event.setCancelled(true);
            // Re-apply a capped version of the effect instead
            PotionEffect capped = new PotionEffect(
                    type,
                    newEffect.getDuration(),
                    maxAmplifier,
                    newEffect.isAmbient(),
                    newEffect.hasParticles(),
                    newEffect.hasIcon()
            );
            // This fires the event again under a plugin cause. The amplifier now equals
            // maxAmplifier, so it passes and does not loop.
            player.addPotionEffect(capped);
        }
    }
}
