/*
 * Checks the plug-in's global mace-craft cap by firing crafting and Crafter events through the
 * call helper and changing settings with /lsu macelimit commands as the console. Each test gets a
 * new server and plug-in from ServerTest, so the count and the on/off state start from the bundled
 * config every time. The crafted count is read back from the saved config.yml, so the assertions
 * also require the plug-in to write the counter to disk after each craft it allows.
 */
package com.zallato.legendarySMPUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.block.CrafterCraftEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.inventory.CraftingInventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.junit.jupiter.api.Test;

/**
 * The global mace-craft cap at the crafting table and the Crafter.
 */
class MaceLimitTest extends ServerTest {

    private final Recipe mace = () -> new ItemStack(Material.MACE);

    /**
     * The result is set to a mace before the prepare event, so a return of AIR can only mean a
     * listener replaced it because the cap was reached.
     */
    private Material prepared() {
        CraftingInventory inventory = new CraftingInventory();
        inventory.setResult(mace.getResult());
        call(new PrepareItemCraftEvent(inventory, mace));
        return inventory.getResult().getType();
    }

    @Test
    void craftsAreCountedAndBroadcastAndTheResultHiddenAtTheLimit() {
        Player player = join("Steve");
        lsu("macelimit on");
        // No limit is set here, so the 1/1 in the broadcast below comes from the bundled default:
        // one craft fills a cap of 1.
        assertEquals(Material.MACE, prepared());

        assertFalse(call(new CraftItemEvent(mace, player, false)).isCancelled());
        assertEquals(1, saved().getInt("mace-limit.crafted"));
        assertEquals("§6[Legendary SMP Utilities] §eA Mace has been crafted (§f1§7/§f1§e).", player.getReceived().get(0));
        assertTrue(lsu("macelimit").contains("§eCrafted: §f1§7 / §f1"));

        // With 1 of 1 crafted, the prepared result is now hidden, and a craft that still gets
        // through is cancelled without raising the saved count.
        assertEquals(Material.AIR, prepared());
        assertTrue(call(new CraftItemEvent(mace, player, true)).isCancelled());
        assertEquals("§cThe global Mace limit has been reached.", player.getReceived().get(1));
        assertEquals(1, saved().getInt("mace-limit.crafted"));
    }

    @Test
    void aCrafterBatchPastTheLimitIsRefusedWhole() {
        lsu("macelimit on");
        lsu("macelimit set 3");
        // This count is set in memory only, so the later saved value of 3 proves the plug-in wrote
        // the file. Trace: 1 crafted plus a batch of 3 is 4, over 3, so the whole batch is
        // refused; plus 2 is exactly 3, so it passes; one more would be 4 and is refused.
        plugin.getConfig().set("mace-limit.crafted", 1);

        assertTrue(call(new CrafterCraftEvent(new ItemStack(Material.MACE, 3))).isCancelled());
        assertFalse(call(new CrafterCraftEvent(new ItemStack(Material.MACE, 2))).isCancelled());
        assertEquals(3, saved().getInt("mace-limit.crafted"));
        assertTrue(call(new CrafterCraftEvent(new ItemStack(Material.MACE, 1))).isCancelled());
    }

    @Test
    void aShiftClickCountsEachMaceAndABatchPastTheLimitIsRefused() {
        Player player = join("Steve");
        lsu("macelimit on");
        lsu("macelimit set 3");
        CraftingInventory grid = new CraftingInventory();
        // Shift-clicking this grid is expected to count 2 maces, the size of the smaller stack,
        // with the null slot skipped. A second shift-click would make 2 + 2 = 4 against a cap of
        // 3, so it is refused and the count stays 2.
        grid.setMatrix(new ItemStack[] {new ItemStack(Material.HEAVY_CORE, 2), null,
                new ItemStack(Material.BREEZE_ROD, 5)});
        assertFalse(call(new CraftItemEvent(mace, player, true, grid)).isCancelled());
        assertEquals(2, saved().getInt("mace-limit.crafted"));
        assertTrue(call(new CraftItemEvent(mace, player, true, grid)).isCancelled());
        assertEquals(2, saved().getInt("mace-limit.crafted"));
    }

    @Test
    void otherRecipesAndAModuleThatIsOffAreLeftAlone() {
        Player player = join("Steve");
        Recipe sword = () -> new ItemStack(Material.DIAMOND_SWORD);
        // A count of 1 would already fill the default cap of 1, yet with the module still off the
        // mace is prepared and crafted normally.
        plugin.getConfig().set("mace-limit.crafted", 1);
        assertEquals(Material.MACE, prepared());
        assertFalse(call(new CraftItemEvent(mace, player, false)).isCancelled());

        lsu("macelimit on");
        assertFalse(call(new CraftItemEvent(sword, player, false)).isCancelled());
        assertFalse(call(new CrafterCraftEvent(new ItemStack(Material.DIAMOND_SWORD))).isCancelled());
        // The in-memory config is read because nothing should have been counted or saved for the
        // sword crafts.
        assertEquals(1, plugin.getConfig().getInt("mace-limit.crafted"));
    }
}
