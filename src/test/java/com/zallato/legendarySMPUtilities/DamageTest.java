/*
 * Fires damage events and reads the damage left after the listeners have run. Explosion control
 * scales explosion damage by a percent set per source. The damage cap limits a mace holder's hit
 * and a TNT minecart explosion to a set number of hearts, which is stored as twice that number in
 * health points.
 */
package com.zallato.legendarySMPUtilities;

import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.BLOCK_EXPLOSION;
import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.ENTITY_ATTACK;
import static org.bukkit.event.entity.EntityDamageEvent.DamageCause.ENTITY_EXPLOSION;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EnderCrystal;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.minecart.ExplosiveMinecart;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * Explosion control and the damage cap.
 */
class DamageTest extends ServerTest {

    /**
     * A place in the main world for the explosive entities.
     */
    private final Location spot = new Location(world, 0, 64, 0);

    /**
     * A player damager makes a melee hit and any other damager an entity explosion; the final
     * damage after the listeners is returned.
     */
    private double hit(Entity damager, Entity victim, double damage, double finalDamage) {
        return call(new EntityDamageByEntityEvent(damager, victim, damager instanceof Player ? ENTITY_ATTACK
                : ENTITY_EXPLOSION, damage, finalDamage)).getFinalDamage();
    }

    /**
     * A block explosion with 10 damage; the base damage after the listeners is returned.
     */
    private double blockExplosion(Player victim) {
        return call(new EntityDamageEvent(victim, BLOCK_EXPLOSION, 10, 10)).getDamage();
    }

    @Test
    void explosionDamageIsScaledByItsSourcesPercent() {
        Player steve = join("Steve");
        lsu("explosioncontrol on");
        lsu("explosioncontrol set tnt 50");
        lsu("explosioncontrol set end_crystal 0");
        lsu("explosioncontrol set tnt_minecart 150");
        lsu("explosioncontrol set bed 200");
        lsu("explosioncontrol set respawn_anchor 25");

        // 10 at 50% is 5, at 0% is 0, and at 150% is 15.
        assertEquals(5, hit(new TNTPrimed(spot), steve, 10, 10));
        assertEquals(0, hit(new EnderCrystal(spot), steve, 10, 10));
        assertEquals(15, hit(new ExplosiveMinecart(spot), steve, 10, 10));
        // In world, a block explosion uses the bed percent, so 200% of 10 is 20. In the nether and
        // the end it uses the respawn anchor percent, so 25% of 10 is 2.5.
        assertEquals(20, blockExplosion(steve));
        assertEquals(2.5, blockExplosion(server.join("Alex", new Location(nether, 0, 64, 0))));
        assertEquals(2.5, blockExplosion(server.join("Ari", new Location(end, 0, 64, 0))));
        // Damage that is not from an explosion is untouched.
        assertEquals(10, call(new EntityDamageEvent(steve, ENTITY_ATTACK, 10, 10)).getDamage());

        lsu("explosioncontrol off");
        assertEquals(10, hit(new TNTPrimed(spot), steve, 10, 10));
        assertEquals(10, blockExplosion(steve));
    }

    @Test
    void maceAndTntMinecartDamageIsCappedAtTheSetHealthPoints() {
        Player attacker = join("Alex");
        Player victim = join("Steve");
        attacker.getInventory().setItem(0, new ItemStack(Material.MACE));
        lsu("damagecap on");
        lsu("damagecap set mace 10");
        lsu("damagecap set tntminecart 3");

        // 10 hearts are 20 health points, so a final 30 becomes 20, while 15 stays below the cap.
        assertEquals(20, hit(attacker, victim, 40, 30), 1e-9);
        assertEquals(15, hit(attacker, victim, 20, 15), 1e-9);
        // 3 hearts cap the minecart at 6. Raised to 15 by 150% explosion control, it is still 6.
        assertEquals(6, hit(new ExplosiveMinecart(spot), victim, 10, 10), 1e-9);
        lsu("explosioncontrol on");
        lsu("explosioncontrol set tnt_minecart 150");
        assertEquals(6, hit(new ExplosiveMinecart(spot), victim, 10, 10), 1e-9);
    }

    @Test
    void damageCapRules() {
        Player attacker = join("Alex");
        Player victim = join("Steve");
        lsu("damagecap on");
        lsu("damagecap set mace 10");
        // Without a mace in hand, the cap does not apply.
        assertEquals(30, hit(attacker, victim, 40, 30));

        attacker.getInventory().setItem(0, new ItemStack(Material.MACE));
        // A TNT explosion is not capped, even though the attacker holds a mace.
        assertEquals(30, hit(new TNTPrimed(spot), victim, 40, 30));
        // A cap of -1 lets the full 30 through.
        lsu("damagecap set mace -1");
        assertEquals(30, hit(attacker, victim, 40, 30));

        lsu("damagecap set mace 10");
        // Turning the module off overrides a configured cap.
        lsu("damagecap off");
        assertEquals(30, hit(attacker, victim, 40, 30));
    }
}
