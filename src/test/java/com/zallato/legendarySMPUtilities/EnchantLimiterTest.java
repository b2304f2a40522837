/*
 * Checks the enchant limiter on two events. At an anvil it builds the result from both slots,
 * merges levels the way an anvil does, and then lowers each level to its limit or empties the
 * output. At the enchanting table it lowers or refuses levels in the enchantments to add. Limits
 * come from /lsu enchantlimit set, or otherwise from the enchantment's own max level.
 * downgrade-to-max chooses between lowering and refusing.
 */
package com.zallato.legendarySMPUtilities;

import static org.bukkit.enchantments.Enchantment.RIPTIDE;
import static org.bukkit.enchantments.Enchantment.SHARPNESS;
import static org.bukkit.enchantments.Enchantment.SMITE;
import static org.bukkit.enchantments.Enchantment.UNBREAKING;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.Map;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.junit.jupiter.api.Test;

/**
 * The enchant limiter at the anvil and at the enchanting table.
 */
class EnchantLimiterTest extends ServerTest {

    /**
     * A diamond sword with one enchantment at any level, even one past the game's maximum.
     */
    private static ItemStack sword(Enchantment enchantment, int level) {
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.addUnsafeEnchantment(enchantment, level);
        return sword;
    }

    /**
     * An enchanted book storing the enchantment, with the level restriction ignored.
     */
    private static ItemStack book(Enchantment enchantment, int level) {
        ItemStack book = new ItemStack(Material.ENCHANTED_BOOK);
        ((EnchantmentStorageMeta) book.getItemMeta()).addStoredEnchant(enchantment, level, true);
        return book;
    }

    /**
     * The null second argument means the game offered no result of its own.
     */
    private PrepareAnvilEvent anvil(ItemStack first, ItemStack second) {
        return call(new PrepareAnvilEvent(new AnvilInventory(first, second), null));
    }

    @Test
    void anvilMergesBothSlotsAndDowngradesEachLevelToItsLimit() {
        lsu("enchantlimit on");
        lsu("enchantlimit set sharpness 4");
        ItemStack first = sword(SHARPNESS, 4);
        first.addUnsafeEnchantment(UNBREAKING, 2);

        ItemStack second = book(SHARPNESS, 4);
        ((EnchantmentStorageMeta) second.getItemMeta()).addStoredEnchant(UNBREAKING, 3, true);

        ItemStack result = anvil(first, second).getResult();

        // Sharpness 4 and 4 would merge to 5 and are lowered to the limit of 4; Unbreaking 2 and 3
        // keep the higher 3.
        assertEquals(Map.of(SHARPNESS, 4, UNBREAKING, 3), result.getEnchantments());
        // The item in the first slot is left as it was; the result is a separate stack.
        assertEquals(Map.of(SHARPNESS, 4, UNBREAKING, 2), first.getEnchantments());
    }

    @Test
    void anvilRules() {
        lsu("enchantlimit on");
        // Without a configured limit, the enchantment's own max level applies.
        ItemStack equal = anvil(sword(SHARPNESS, 3), book(SHARPNESS, 3)).getResult();
        // Equal levels merge one higher, so 3 and 3 give 4.
        assertEquals(Map.of(SHARPNESS, 4), equal.getEnchantments());

        // A conflicting or unfitting enchantment of the second slot is left out.
        ItemStack second = book(SMITE, 5);
        ((EnchantmentStorageMeta) second.getItemMeta()).addStoredEnchant(RIPTIDE, 3, true);
        assertEquals(Map.of(SHARPNESS, 2), anvil(sword(SHARPNESS, 2), second).getResult().getEnchantments());

        // Without downgrading, one level over its limit empties the output.
        plugin.getConfig().set("enchant-limiter.downgrade-to-max", false);
        // 5 and 5 merge to 6, above the Sharpness max of 5.
        assertNull(anvil(sword(SHARPNESS, 5), book(SHARPNESS, 5)).getResult());

        ItemStack vanilla = new ItemStack(Material.DIAMOND_SWORD);
        lsu("enchantlimit off");
        PrepareAnvilEvent off = call(new PrepareAnvilEvent(
                new AnvilInventory(sword(SHARPNESS, 5), book(SHARPNESS, 5)), vanilla));
        // When the module is off, the game's own result object is kept.
        assertSame(vanilla, off.getResult());
    }

    @Test
    void anvilBuildsOnTheGamesResultAndStoresABooksLevels() {
        lsu("enchantlimit on");
        lsu("enchantlimit set sharpness 4");
        ItemStack renamed = new ItemStack(Material.DIAMOND_SWORD);
        renamed.getItemMeta().displayName(Component.text("Edge"));
        PrepareAnvilEvent rename = call(new PrepareAnvilEvent(
                new AnvilInventory(new ItemStack(Material.DIAMOND_SWORD), new ItemStack(Material.DIAMOND)), renamed));
        // A rename in the game's result survives, since the limiter builds on that item.
        assertEquals(Component.text("Edge"), rename.getResult().getItemMeta().displayName());

        ItemStack books = call(new PrepareAnvilEvent(
                new AnvilInventory(book(SHARPNESS, 4), book(SHARPNESS, 4)), book(SHARPNESS, 5))).getResult();
        // A book result keeps its levels as stored enchantments: the game's Sharpness 5 becomes a
        // stored 4, with no direct enchantment.
        assertEquals(Map.of(), books.getEnchantments());
        assertEquals(Map.of(SHARPNESS, 4), ((EnchantmentStorageMeta) books.getItemMeta()).getStoredEnchants());
    }

    /**
     * Offers the given Sharpness plus Unbreaking 3. The HashMap is mutable, unlike Map.of, so
     * levels in the event's map can be changed.
     */
    private EnchantItemEvent enchant(Player player, int sharpness) {
        Map<Enchantment, Integer> enchants = new HashMap<>(Map.of(SHARPNESS, sharpness, UNBREAKING, 3));
        return call(new EnchantItemEvent(player, enchants));
    }

    @Test
    void enchantingTableLowersALevelAboveItsLimit() {
        lsu("enchantlimit on");
        lsu("enchantlimit set sharpness 3");
        EnchantItemEvent event = enchant(join("Steve"), 5);
        assertFalse(event.isCancelled());
        // Sharpness 5 is lowered to 3, the event goes on, and Unbreaking 3 is left alone.
        assertEquals(Map.of(SHARPNESS, 3, UNBREAKING, 3), event.getEnchantsToAdd());
    }

    @Test
    void enchantingTableRules() {
        Player player = join("Steve");
        lsu("enchantlimit set sharpness 3");
        // With the limiter off, the limit is ignored.
        assertEquals(5, enchant(player, 5).getEnchantsToAdd().get(SHARPNESS));

        lsu("enchantlimit on");
        plugin.getConfig().set("enchant-limiter.downgrade-to-max", false);
        EnchantItemEvent refused = enchant(player, 4);
        // Without downgrading, Sharpness 4 above the limit of 3 cancels the whole enchant and
        // sends a message.
        assertTrue(refused.isCancelled());
        assertEquals("§cThis enchantment level is not allowed.", player.getReceived().get(0));

        lsu("enchantlimit set sharpness -1");
        // With a limit of -1, Sharpness 5 passes.
        assertFalse(enchant(player, 5).isCancelled());
    }
}
