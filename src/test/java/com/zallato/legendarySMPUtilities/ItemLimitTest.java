/*
 * Checks the item limit, which is applied one tick after a pickup or an inventory click. It keeps
 * at most the set amount of an item, counting stacks in slot order, and drops the rest into the
 * world with a single message.
 */
package com.zallato.legendarySMPUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The item limit, a tick after a pickup or an inventory click.
 */
class ItemLimitTest extends ServerTest {

    /**
     * Ten diamonds in slots 3, 7 and 8, holding 4, 4 and 2.
     */
    private Player playerWithDiamonds() {
        Player player = join("Steve");
        player.getInventory().setItem(3, new ItemStack(Material.DIAMOND, 4));
        player.getInventory().setItem(7, new ItemStack(Material.DIAMOND, 4));
        player.getInventory().setItem(8, new ItemStack(Material.DIAMOND, 2));
        return player;
    }

    @Test
    void itemsOverTheLimitAreDroppedWithOneMessage() {
        Player player = playerWithDiamonds();
        lsu("itemlimit on");
        lsu("itemlimit set diamond 5");

        call(new PlayerPickupItemEvent(player));
        // Nothing changes during the event itself.
        assertEquals(4, player.getInventory().getContents()[7].getAmount());
        ticks(1);

        ItemStack[] contents = player.getInventory().getContents();
        // With a limit of 5, slot 3 keeps 4 and slot 7 keeps 1. The 3 left from slot 7 and the 2
        // from slot 8 are dropped as two item entities.
        assertEquals(List.of(4, 1, 0), List.of(contents[3].getAmount(), contents[7].getAmount(), contents[8].getAmount()));
        assertEquals(List.of(3, 2), world.getEntities().stream().map(item -> ((Item) item).getItemStack().getAmount()).toList());
        assertEquals(List.of("§cYou exceeded the limit for §eDIAMOND §c(max: §e5§c). Excess items were dropped."),
                player.getReceived());
    }

    @Test
    void itemLimitRules() {
        Player player = playerWithDiamonds();
        lsu("itemlimit set diamond 5");
        call(new InventoryClickEvent(player));
        ticks(1);
        // The module is still off, so nothing is dropped.
        assertTrue(world.getEntities().isEmpty());

        // An unknown material is skipped and the other limits still hold.
        plugin.getConfig().set("item-limit.limits", null);
        lsu("itemlimit set not_an_item 1");
        lsu("itemlimit set diamond 8");
        lsu("itemlimit on");
        call(new InventoryClickEvent(player));
        ticks(1);
        // A limit of 8 keeps slots 3 and 7 in full and drops the 2 in slot 8.
        assertEquals(0, player.getInventory().getContents()[8].getAmount());
    }
}
