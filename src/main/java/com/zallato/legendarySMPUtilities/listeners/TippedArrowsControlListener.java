package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityPotionEffectEvent;

/**
 * Disables potion effects that tipped arrows apply to players.
 * The arrow still deals damage, but its potion contents have no effect.
 */
public class TippedArrowsControlListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public TippedArrowsControlListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    /**
     * Cancels any potion effect applied from a tipped arrow impact,
     * as long as the feature is enabled in config.
     */
    @EventHandler
    public void onArrowEffect(EntityPotionEffectEvent event) {
        if (!plugin.getConfig().getBoolean("tipped-arrows.enabled")) return;
        // Non-player targets still receive arrow effects.
        if (!(event.getEntity() instanceof Player)) return;
        // Only the ARROW cause is blocked. Splash, lingering and other sources are left to other
        // listeners.
        if (event.getCause() != EntityPotionEffectEvent.Cause.ARROW) return;

        event.setCancelled(true);
    }
}
