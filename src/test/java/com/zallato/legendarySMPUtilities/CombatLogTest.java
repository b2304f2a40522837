/*
 * Drives the combat-log module with events and checks the results through isInCombat, the messages
 * players receive, and players' health. A hit tags both the attacker and the victim, and the tag
 * counts down in messages once a second. While tagged, elytra, riptide and pearls are blocked if
 * their flags are on. A tagged player who quits or is kicked is killed, logged, or both, depending
 * on combatlog.mode. Logs are read back through the reply text of /lsu combatlog logs.
 */
package com.zallato.legendarySMPUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityToggleGlideEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * Combat tagging, the blocks while tagged, and combat-log punishment and storage.
 */
class CombatLogTest extends ServerTest {

    /**
     * Fires one melee hit with 4 damage; with combatlog on, this alone tags both players.
     */
    private void hit(Player attacker, Player victim) {
        call(new EntityDamageByEntityEvent(attacker, victim, DamageCause.ENTITY_ATTACK, 4, 4));
    }

    /**
     * Right-clicks the air with the item and reports whether the use was cancelled; no block is
     * involved.
     */
    private boolean use(Player player, ItemStack item) {
        return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, item, null)).isCancelled();
    }

    /**
     * The tag here lasts 300 ticks. After 20 ticks the first message reads 14s, one more follows
     * every 20 ticks down to 1s at index 13, and at 300 ticks an empty message is sent as the tag
     * ends.
     */
    @Test
    void aHitTagsBothPlayersCountsDownAndEnds() {
        Player alex = join("Alex");
        Player steve = join("Steve");
        lsu("combatlog on");
        hit(alex, steve);
        assertTrue(plugin.getCombatLogListener().isInCombat(alex.getUniqueId()));

        ticks(20);
        assertEquals(List.of("§cCombat: §f14s"), steve.getReceived());
        ticks(260);
        assertEquals("§cCombat: §f1s", alex.getReceived().get(13));
        // At 280 ticks the tag still holds.
        assertTrue(plugin.getCombatLogListener().isInCombat(steve.getUniqueId()));
        ticks(20);
        assertEquals("", steve.getReceived().get(14));
        assertFalse(plugin.getCombatLogListener().isInCombat(steve.getUniqueId()));
        // Once the tag has ended, an ender pearl is no longer refused.
        assertFalse(use(steve, new ItemStack(Material.ENDER_PEARL)));
    }

    @Test
    void elytraRiptideAndPearlsAreBlockedWhileTaggedWhenTheirFlagIsOn() {
        Player alex = join("Alex");
        Player steve = join("Steve");
        ItemStack trident = new ItemStack(Material.TRIDENT);
        trident.addUnsafeEnchantment(Enchantment.RIPTIDE, 3);
        lsu("combatlog on");
        // An untagged player may still throw a pearl while the module is on.
        assertFalse(use(steve, new ItemStack(Material.ENDER_PEARL)));
        hit(alex, steve);

        assertTrue(call(new EntityToggleGlideEvent(steve, true)).isCancelled());
        // Only starting a glide is refused; ending one is let through.
        assertFalse(call(new EntityToggleGlideEvent(steve, false)).isCancelled());
        assertTrue(use(steve, trident));
        assertTrue(use(steve, new ItemStack(Material.ENDER_PEARL)));
        // A trident without riptide is not blocked.
        assertFalse(use(steve, new ItemStack(Material.TRIDENT)));
        // There is one message for each refused use and none for the allowed ones.
        assertEquals(List.of("§cYou cannot use elytra during combat.", "§cYou cannot use riptide during combat.",
                "§cYou cannot use ender pearls during combat."), steve.getReceived());

        // Each flag lifts only its own block, while the player is still tagged.
        lsu("combatlog block elytra off");
        lsu("combatlog block riptide off");
        lsu("combatlog block pearls off");
        assertFalse(call(new EntityToggleGlideEvent(steve, true)).isCancelled());
        assertFalse(use(steve, trident));
        assertFalse(use(steve, new ItemStack(Material.ENDER_PEARL)));
    }

    @Test
    void aTaggedPlayerWhoLeavesIsLoggedWithTheReasonAndKilled() {
        Player alex = join("Alex");
        lsu("combatlog on");
        Player quitter = join("Quitter");
        Player banned = join("Banned");
        Player kicked = join("Kicked");
        // 13 health is shown in the log as 6.5 hearts, half the health value.
        quitter.setHealth(13);
        for (Player player : List.of(quitter, banned, kicked)) hit(alex, player);

        server.quit(quitter);
        // A kick whose text says BANNED is stored as BAN; the other kick here is stored as KICK.
        banned.kick(Component.text("You are BANNED from this server."));
        kicked.kick(Component.text("Spamming"));

        for (Player player : List.of(quitter, banned, kicked)) assertEquals(0, player.getHealth());
        // The name lookup ignores case: quitter finds Quitter.
        assertTrue(lsu("combatlog logs quitter").contains(
                "§7Reason: §fQUIT\n §7HP: §c6.5❤\n §7World: §fworld\n §7Coords: §f10.5 64.0 -3.5"));
        assertTrue(lsu("combatlog logs Banned").contains("§7Reason: §fBAN"));
        assertTrue(lsu("combatlog logs Kicked").contains("§7Reason: §fKICK"));
        // The attacker never left, so it has no log and keeps full health.
        assertTrue(lsu("combatlog logs Alex").contains("§7No combat logs found for this player."));
        assertEquals(20, alex.getHealth());
    }

    @Test
    void logsListTheNewestFirstUpToTheLimit() {
        Player alex = join("Alex");
        Player steve = join("Steve");
        lsu("combatlog on");
        hit(alex, steve);
        // Steve leaves twice under the same name, first by quitting, then by a kick after
        // rejoining.
        server.quit(steve);
        Player back = join("Steve");
        hit(alex, back);
        back.kick(Component.text("Flying"));

        String logs = lsu("combatlog logs steve");
        // The newer KICK entry is listed before the older QUIT entry.
        assertTrue(logs.indexOf("Reason: §fKICK") < logs.indexOf("Reason: §fQUIT"));
        String newest = lsu("combatlog logs Steve 1");
        assertTrue(newest.contains("KICK") && !newest.contains("QUIT"));
        // A limit that is not a number lists both entries; split counts the two Reason labels.
        assertEquals(2, lsu("combatlog logs Steve x").split("Reason").length - 1);
    }

    @Test
    void theModeChoosesLoggingOrKillingAndOnlyTaggedPlayersArePunished() {
        Player alex = join("Alex");
        Player untagged = join("Untagged");
        lsu("combatlog on");
        // A player who was never hit is neither killed nor logged when leaving.
        server.quit(untagged);
        assertEquals(20, untagged.getHealth());

        Player logged = join("Logged");
        hit(alex, logged);
        // Mode log records the logout but leaves health at 20, while mode KILL kills without a
        // record. The upper-case value takes effect just as the lower-case one does.
        plugin.getConfig().set("combatlog.mode", "log");
        server.quit(logged);
        assertEquals(20, logged.getHealth());

        Player killed = join("Killed");
        hit(alex, killed);
        plugin.getConfig().set("combatlog.mode", "KILL");
        killed.kick(Component.text("banned"));
        assertEquals(0, killed.getHealth());
        assertTrue(lsu("combatlog logs Logged").contains("§7Reason: §fQUIT"));
        assertTrue(lsu("combatlog logs Killed").contains("No combat logs found for this player."));
        assertTrue(lsu("combatlog logs Untagged").contains("No combat logs found for this player."));

        // With the module off, a hit does not tag.
        lsu("combatlog off");
        Player free = join("Free");
        hit(alex, free);
        assertFalse(plugin.getCombatLogListener().isInCombat(free.getUniqueId()));
    }
}
