package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.minecart.ExplosiveMinecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Intercepts explosion damage to entities and applies configurable damage
 * multipliers for TNT, TNT Minecarts, End Crystals, and Beds/Respawn Anchors.
 */
public class ExplosionControlListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public ExplosionControlListener(LegendarySMPUtilities plugin) {this.plugin = plugin;}

    /** Handles damage dealt by TNT, TNT Minecarts, and End Crystals. */
    @EventHandler
    public void onEntityExplosionDamage(EntityDamageByEntityEvent event) {
        // The master toggle is read on every event, so a config change takes effect without
        // re-registering the listener.
        if (!plugin.getConfig().getBoolean("explosion-control.enabled")) return;
        if (!(event.getEntity() instanceof LivingEntity)) return;

        // -1 marks "not a handled damager". get() defaults to 100, so a configured source without
        // a key leaves damage unchanged.
        double multiplier = -1;

        Entity damager = event.getDamager();
        if (damager instanceof TNTPrimed) multiplier = get("TNT");
        else if (damager instanceof ExplosiveMinecart) multiplier = get("TNT_MINECART");
        else if (damager instanceof EnderCrystal) multiplier = get("END_CRYSTAL");

        // A negative configured multiplier also lands here, so that source's damage is left as it
        // is.
        if (multiplier < 0) return; // not an explosion we handle
        // The multiplier is a percentage. For example, 10 damage at 50 becomes 10 * 0.5 = 5, and
        // at 0 it becomes none.
        event.setDamage(event.getDamage() * (multiplier / 100.0));
    }

    /** Handles BLOCK_EXPLOSION damage (Beds and Respawn Anchors). */
    @EventHandler
    public void onBlockExplosionDamage(EntityDamageEvent event) {
        if (!plugin.getConfig().getBoolean("explosion-control.enabled")) return;
        if (!(event.getEntity() instanceof LivingEntity)) return;
        if (event.getCause() != EntityDamageEvent.DamageCause.BLOCK_EXPLOSION) return;

        // In the Nether and the End the Respawn Anchor multiplier is used,
        // everywhere else the explosion is treated as a Bed explosion
        String env = event.getEntity().getWorld().getEnvironment().name();
        double multiplier;
        // Environment names come from the enum constants, so the comparison must use the exact
        // upper-case names.
        if (env.equals("NETHER") || env.equals("THE_END")) {
            multiplier = get("RESPAWN_ANCHOR");
        } else {
            multiplier = get("BED");
        }

        event.setDamage(event.getDamage() * (multiplier / 100.0));
    }

    private double get(String key) {
        // A missing key yields 100.0, which means damage is unchanged.
        return plugin.getConfig().getDouble("explosion-control.damage-multipliers." + key, 100.0);
    }
}
