/*
 * Checks three things: per-effect potion level caps when an effect is applied, the re-clamping of
 * a player's active effects on each move, and the blocking of tipped-arrow effects on players.
 * Limits are set with /lsu potionlimit, and a limit of N allows amplifiers up to N - 1, so level 0
 * disables an effect. The give helper reports only whether the effect event was cancelled. levels
 * shows which effects the plug-in left or re-applied on the player.
 */
package com.zallato.legendarySMPUtilities;

import static org.bukkit.event.entity.EntityPotionEffectEvent.Cause.ARROW;
import static org.bukkit.event.entity.EntityPotionEffectEvent.Cause.BEACON;
import static org.bukkit.event.entity.EntityPotionEffectEvent.Cause.COMMAND;
import static org.bukkit.event.entity.EntityPotionEffectEvent.Cause.POTION_DRINK;
import static org.bukkit.potion.PotionEffectType.POISON;
import static org.bukkit.potion.PotionEffectType.SPEED;
import static org.bukkit.potion.PotionEffectType.STRENGTH;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPotionEffectEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/**
 * Potion limits, on the effect event and on each move, and tipped arrows.
 */
class PotionTest extends ServerTest {

    /**
     * Ambient true, particles false and icon true are deliberately mixed, so the capped copy can
     * be checked for keeping each flag and the 600-tick duration.
     */
    private static PotionEffect effect(PotionEffectType type, int amplifier) {
        return new PotionEffect(type, 600, amplifier, true, false, true);
    }

    private boolean give(Entity entity, PotionEffect effect, EntityPotionEffectEvent.Cause cause) {
        return call(new EntityPotionEffectEvent(entity, effect, cause)).isCancelled();
    }

    /**
     * Formats each active effect as key and amplifier, in the player's iteration order, so a
     * re-added effect shows up at the end.
     */
    private static String levels(Player player) {
        return player.getActivePotionEffects().stream()
                .map(effect -> effect.getType().getKey().getKey() + " " + effect.getAmplifier()).toList().toString();
    }

    @Test
    void anEffectAboveItsLevelIsAppliedAtTheLimit() {
        Player player = join("Steve");
        lsu("potionlimit on");
        // Trace: speed at amplifier 3 is level 4, above 2, so the event is cancelled and speed is
        // re-applied at amplifier 1 (level 2). Amplifier 1 is within the limit and passes.
        lsu("potionlimit set speed 2");

        assertTrue(give(player, effect(SPEED, 3), POTION_DRINK));
        PotionEffect capped = player.getActivePotionEffects().iterator().next();
        assertEquals(List.of(1, 600, true, false, true), List.of(capped.getAmplifier(), capped.getDuration(),
                capped.isAmbient(), capped.hasParticles(), capped.hasIcon()));
        assertFalse(give(player, effect(SPEED, 1), POTION_DRINK));
    }

    @Test
    void potionLimitRules() {
        Player player = join("Steve");
        // Level 0 marks strength as disabled, but nothing is refused until the module is turned
        // on.
        lsu("potionlimit set strength 0");
        assertFalse(give(player, effect(STRENGTH, 0), POTION_DRINK));

        lsu("potionlimit on");
        assertTrue(give(player, effect(STRENGTH, 0), POTION_DRINK));
        assertEquals(List.of("§cPotion effect strength is disabled."), player.getReceived());
        // Only causes such as drinking are limited; an effect from a command passes even at
        // amplifier 4.
        assertFalse(give(player, effect(STRENGTH, 4), COMMAND));
        assertFalse(give(player, effect(POISON, 9), POTION_DRINK));
        // A null effect is not cancelled and must not fail.
        assertFalse(give(player, null, POTION_DRINK));
        lsu("potionlimit set poison -1");
        assertFalse(give(player, effect(POISON, 9), POTION_DRINK));
        // Refusing a disabled effect re-applies nothing, so no effect is left on the player.
        assertEquals("[]", levels(player));
    }

    @Test
    void activeEffectsAreClampedOnEachMove() {
        Player player = join("Steve");
        player.addPotionEffect(effect(SPEED, 4));
        player.addPotionEffect(effect(STRENGTH, 1));
        player.addPotionEffect(effect(POISON, 2));
        lsu("potionlimit set speed 2");
        lsu("potionlimit set strength 0");
        call(new PlayerMoveEvent(player));
        // The module is off, so the move leaves every amplifier as it was.
        assertEquals("[speed 4, strength 1, poison 2]", levels(player));

        lsu("potionlimit on");
        call(new PlayerMoveEvent(player));
        // Speed 4 is clamped to amplifier 1 and strength, disabled at level 0, is removed. Poison
        // has no limit and stays, and speed now comes after it because it was removed and added
        // back.
        assertEquals("[poison 2, speed 1]", levels(player));
    }

    @Test
    void tippedArrowEffectsOnPlayersAreCancelled() {
        Player player = join("Steve");
        LivingEntity zombie = new LivingEntity(new Location(world, 0, 64, 0));
        assertFalse(give(player, effect(POISON, 0), ARROW));

        lsu("tippedarrowscontrol on");
        assertTrue(give(player, effect(POISON, 0), ARROW));
        // Only players are protected; a tipped arrow still affects the zombie, and a beacon effect
        // on the player is untouched.
        assertFalse(give(zombie, effect(POISON, 0), ARROW));
        assertFalse(give(player, effect(SPEED, 0), BEACON));
    }
}
