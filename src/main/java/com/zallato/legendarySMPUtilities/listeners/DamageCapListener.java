/*
 * Caps damage from a player holding a mace in the main hand, and from TNT minecart explosions, at
 * damage-cap.mace and damage-cap.tnt-minecart. The cap is compared with the final damage after
 * reductions, and the base damage is scaled by the same ratio. A missing or non-positive cap
 * leaves the damage unchanged.
 */
package com.zallato.legendarySMPUtilities.listeners;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.minecart.ExplosiveMinecart;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class DamageCapListener implements Listener {

    private final LegendarySMPUtilities plugin;

    public DamageCapListener(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent event) {

        if (!plugin.getConfig().getBoolean("damage-cap.enabled")) return;

        // Only affect living entities taking damage
        if (!(event.getEntity() instanceof LivingEntity)) return;

        double cap = -1;

        // ===== Mace Check =====
        if (event.getDamager() instanceof Player player) {

            ItemStack item = player.getInventory().getItemInMainHand();
            // Only a mace in the main hand counts; a player hitting with anything else is left
            // alone.
            if (item == null || item.getType() != Material.MACE) return;

            cap = plugin.getConfig().getDouble("damage-cap.mace", -1);
        }

        // ===== TNT Minecart Check =====
        else if (event.getDamager() instanceof ExplosiveMinecart) {

            cap = plugin.getConfig().getDouble("damage-cap.tnt-minecart", -1);
        }

        else {
            return;
        }

        // The default -1, or any value of 0 or below, turns the cap off for that source.
        if (cap <= 0) return;

        double finalDamage = event.getFinalDamage();

        if (finalDamage <= cap) return;

        double baseDamage = event.getDamage();
        // Example: base 40 and final 20 give ratio 0.5, so a cap of 10 sets the base to 20; final
        // damage then lands on the cap while reductions scale in proportion to the base.
        double ratio = finalDamage / baseDamage;

        event.setDamage(cap / ratio);
    }
}
