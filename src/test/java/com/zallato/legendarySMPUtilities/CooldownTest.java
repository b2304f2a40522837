/*
 * Checks the cooldowns set with /lsu cooldown. A throw or placement starts a cooldown on the item
 * type, read through hasCooldown, and a further use during it is cancelled. A second bite of food
 * is refused at once. A lunge spear's swing starts the spear cooldown, and a swing during it is
 * stopped by zeroing the player's velocity. Durations are in seconds, so 5 means 100 ticks.
 */
package com.zallato.legendarySMPUtilities;

import static org.bukkit.event.block.Action.LEFT_CLICK_AIR;
import static org.bukkit.event.block.Action.RIGHT_CLICK_AIR;
import static org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerAnimationEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.Test;

/**
 * Item cooldowns and the spear cooldown.
 */
class CooldownTest extends ServerTest {

    /**
     * Only a block click gets a clicked block, a rail, so placements on rails can be tested; air
     * clicks pass no block.
     */
    private boolean use(Player player, Action action, Material type) {
        Block rail = action == RIGHT_CLICK_BLOCK ? new Block(Material.RAIL) : null;
        return call(new PlayerInteractEvent(player, action, new ItemStack(type), rail)).isCancelled();
    }

    /**
     * Returns whether eating the item was cancelled.
     */
    private boolean eat(Player player, Material type) {
        return call(new PlayerItemConsumeEvent(player, new ItemStack(type))).isCancelled();
    }

    @Test
    void pearlThrowsStartACooldownThatRefusesTheNext() {
        Player player = join("Steve");
        lsu("cooldown on");
        lsu("cooldown set ender_pearl 5");

        assertFalse(use(player, RIGHT_CLICK_AIR, Material.ENDER_PEARL));
        // The cooldown appears one tick after the throw, not during the event.
        assertFalse(player.hasCooldown(Material.ENDER_PEARL));
        ticks(1);
        assertTrue(player.hasCooldown(Material.ENDER_PEARL));
        // A click on a block is refused too while the cooldown runs.
        assertTrue(use(player, RIGHT_CLICK_BLOCK, Material.ENDER_PEARL));
        // 100 ticks are the 5 seconds, so the next throw is allowed.
        ticks(100);
        assertFalse(use(player, RIGHT_CLICK_AIR, Material.ENDER_PEARL));
        ticks(1);

        // A left click, with no wind charge key set yet, is not refused.
        assertFalse(use(player, LEFT_CLICK_AIR, Material.WIND_CHARGE));
        lsu("cooldown set wind_charge 2");
        assertFalse(use(player, RIGHT_CLICK_AIR, Material.WIND_CHARGE));
        ticks(1);
        assertTrue(use(player, RIGHT_CLICK_AIR, Material.WIND_CHARGE));
    }

    @Test
    void onlyConsumablesWithAKeyGetACooldown() {
        Player player = join("Steve");
        lsu("cooldown on");
        lsu("cooldown set golden_apple 3");
        lsu("cooldown set chorus_fruit 3");

        assertFalse(eat(player, Material.GOLDEN_APPLE));
        // For eating, the second bite is refused at once, without a tick in between.
        assertTrue(eat(player, Material.GOLDEN_APPLE));
        assertFalse(eat(player, Material.CHORUS_FRUIT));
        // Chorus fruit is not refused, even with a 3-second entry.
        assertFalse(eat(player, Material.CHORUS_FRUIT));
        // 60 ticks end the 3-second golden apple cooldown.
        ticks(60);
        assertFalse(eat(player, Material.GOLDEN_APPLE));

        lsu("cooldown off");
        assertFalse(eat(player, Material.GOLDEN_APPLE));
    }

    @Test
    void placingATntMinecartStartsItsCooldown() {
        Player player = join("Steve");
        lsu("cooldown on");
        // With no tnt_minecart key, placements on a rail are never refused.
        assertFalse(use(player, RIGHT_CLICK_BLOCK, Material.TNT_MINECART));
        assertFalse(use(player, RIGHT_CLICK_BLOCK, Material.TNT_MINECART));

        lsu("cooldown set tnt_minecart 10");
        // A click on a chest does not count as a placement, so the next rail click below is still
        // the first.
        call(new PlayerInteractEvent(player, RIGHT_CLICK_BLOCK, new ItemStack(Material.TNT_MINECART),
                new Block(Material.CHEST)));
        assertFalse(use(player, RIGHT_CLICK_BLOCK, Material.TNT_MINECART));
        assertTrue(use(player, RIGHT_CLICK_BLOCK, Material.TNT_MINECART));
        // A click in the air is not refused during the cooldown.
        assertFalse(use(player, RIGHT_CLICK_AIR, Material.TNT_MINECART));
        ticks(1);
        // As with pearls, the item cooldown shows up a tick later.
        assertTrue(player.hasCooldown(Material.TNT_MINECART));
    }

    @Test
    void aLungeSpearSwingStartsTheSpearCooldownAndASwingDuringItIsStopped() {
        Player player = join("Steve");
        ItemStack spear = new ItemStack(Material.IRON_SPEAR);
        spear.addUnsafeEnchantment(Enchantment.LUNGE, 1);
        player.getInventory().setItem(0, spear);
        lsu("cooldown on");
        lsu("cooldown set spear 5");

        call(new PlayerAnimationEvent(player));
        // 99 ticks into the 100-tick cooldown, it still holds.
        ticks(99);
        assertTrue(player.hasCooldown(Material.IRON_SPEAR));

        player.setVelocity(new Vector(2, 1, 0));
        // A swing during the cooldown zeroes the velocity at once, and again on the next tick, so
        // velocity set in between is cleared as well.
        call(new PlayerAnimationEvent(player));
        assertEquals(new Vector(0, 0, 0), player.getVelocity());
        player.setVelocity(new Vector(2, 1, 0));
        ticks(1);
        assertEquals(new Vector(0, 0, 0), player.getVelocity());
        // At tick 100 the cooldown ends; the stopped swing did not restart it.
        assertFalse(player.hasCooldown(Material.IRON_SPEAR));
    }

    @Test
    void aSpearWithoutLungeHasNoCooldown() {
        Player player = join("Steve");
        player.getInventory().setItem(0, new ItemStack(Material.IRON_SPEAR));
        lsu("cooldown on");
        lsu("cooldown set spear 5");
        // Without the lunge enchantment, the swing starts no cooldown.
        call(new PlayerAnimationEvent(player));
        assertFalse(player.hasCooldown(Material.IRON_SPEAR));
    }
}
