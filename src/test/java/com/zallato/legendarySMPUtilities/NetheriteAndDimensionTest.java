/*
 * Checks two settings-driven blocks. The first is the netherite block, which clears the smithing
 * result for gear parts set to blocked. The second is dimension control, which cancels portal and
 * ender-pearl travel into a blocked Nether or End. Settings are changed with /lsu commands, and
 * events are fired through the call helper. Each test first shows that blocked settings do nothing
 * while the module is off.
 */
package com.zallato.legendarySMPUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.inventory.PrepareSmithingEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * Netherite gear at the smithing table, and travel into the Nether and the End.
 */
class NetheriteAndDimensionTest extends ServerTest {

    /**
     * Returns null when the smithing result was cleared, so a blocked part shows up as a null type
     * rather than AIR.
     */
    private Material smith(Material type) {
        ItemStack result = call(new PrepareSmithingEvent(new ItemStack(type))).getResult();
        return result == null ? null : result.getType();
    }

    @Test
    void theSmithingResultOfABlockedPartIsCleared() {
        // These parts are marked blocked while the module is still off, so the helmet below still
        // smiths normally until netheriteblock on.
        lsu("netheriteblock set armor helmet blocked");
        lsu("netheriteblock set tools hoe blocked");
        assertEquals(Material.NETHERITE_HELMET, smith(Material.NETHERITE_HELMET));

        lsu("netheriteblock on");
        assertNull(smith(Material.NETHERITE_HELMET));
        assertNull(smith(Material.NETHERITE_HOE));
        assertEquals(Material.NETHERITE_SWORD, smith(Material.NETHERITE_SWORD));
        // A smithing event with no input item must not fail and leaves the result null.
        assertNull(call(new PrepareSmithingEvent(null)).getResult());
    }

    /**
     * Only the world of the location matters to these checks; the coordinates are fixed.
     */
    private static Location in(World world) {
        return new Location(world, 0, 64, 0);
    }

    @Test
    void portalsAndPearlsIntoABlockedDimensionAreCancelled() {
        Player player = join("Steve");
        LivingEntity pig = new LivingEntity(in(world));
        lsu("dimensioncontrol on");
        lsu("dimensioncontrol set nether blocked");

        assertTrue(call(new PlayerPortalEvent(player, in(nether))).isCancelled());
        assertFalse(call(new PlayerPortalEvent(player, in(end))).isCancelled());
        assertTrue(call(new EntityPortalEvent(pig, in(nether))).isCancelled());
        assertTrue(call(new PlayerTeleportEvent(player, in(nether), TeleportCause.ENDER_PEARL)).isCancelled());

        lsu("dimensioncontrol set end blocked");
        assertTrue(call(new PlayerPortalEvent(player, in(end))).isCancelled());
        assertTrue(call(new EntityPortalEvent(pig, in(end))).isCancelled());
        assertTrue(call(new PlayerTeleportEvent(player, in(end), TeleportCause.ENDER_PEARL)).isCancelled());
        // Four messages for seven cancellations: player portals get the "currently disabled" text,
        // ender pearls get the shorter one, and the pig's portal events send the player nothing.
        assertEquals(List.of("§cNether is currently disabled.", "§cNether is disabled.",
                "§cThe End is currently disabled.", "§cThe End is disabled."), player.getReceived());
    }

    @Test
    void otherTravelAndAModuleThatIsOffAreLeftAlone() {
        Player player = join("Steve");
        lsu("dimensioncontrol set nether blocked");
        // The Nether is set to blocked, but the module is still off, so travel there is allowed.
        assertFalse(call(new PlayerPortalEvent(player, in(nether))).isCancelled());

        lsu("dimensioncontrol on");
        assertFalse(call(new PlayerPortalEvent(player, in(world))).isCancelled());
        // A portal event with no destination is not cancelled, and neither is a command teleport
        // into the blocked Nether; only ender-pearl teleports are checked.
        assertFalse(call(new PlayerPortalEvent(player, null)).isCancelled());
        assertFalse(call(new PlayerTeleportEvent(player, in(nether), TeleportCause.COMMAND)).isCancelled());
        assertFalse(call(new EntityPortalEvent(new LivingEntity(in(world)), in(world))).isCancelled());
    }
}
