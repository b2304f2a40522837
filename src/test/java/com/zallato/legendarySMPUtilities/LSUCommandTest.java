/*
 * Checks the plug-in's start and the /lsu command. The default config is written and survives a
 * restart. Each tested module reports its state for a bare call or for status, turns on and off,
 * and reloads its saved value. The set forms store values under their module's config section or
 * answer with a usage or error message. Replies are matched with their colour codes, §a for
 * success and §c for errors.
 */
package com.zallato.legendarySMPUtilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallato.legendarySMPUtilities.commands.LSUCommand;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/**
 * The start and /lsu: each module's status, on, off, reload and set forms, and their errors.
 */
class LSUCommandTest extends ServerTest {

    @Test
    void startWritesTheDefaultConfigOnceAndBindsLsu() throws Exception {
        // The written config.yml has the same text as the bundled resource.
        File config = new File(plugin.getDataFolder(), "config.yml");
        try (InputStream resource = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            assertEquals(new String(resource.readAllBytes()), Files.readString(config.toPath()));
        }
        assertTrue(server.getPluginCommand("lsu").getExecutor() instanceof LSUCommand);

        lsu("macelimit set 3");
        // A new server loads the plug-in from the same plugins folder, and the saved 3 is still
        // there, so the start does not overwrite an existing config.
        Server restarted = new Server();
        LegendarySMPUtilities again = (LegendarySMPUtilities) restarted.loadPlugin(getClass().getClassLoader(), pluginsFolder);
        assertEquals(3, again.getConfig().getInt("mace-limit.max-crafted"));
    }

    @Test
    void bareLsuShowsTheHelpAndAnUnknownModuleIsReported() {
        // A bare /lsu answers with the help text.
        assertTrue(lsu("").contains("§e/lsu enchantlimit set <enchant> <level>"));
        assertEquals("§cUnknown subcommand. Use /lsu", lsu("teleport on"));
    }

    /**
     * Each row pairs a module's command name with its config section.
     */
    @ParameterizedTest
    @CsvSource({"enchantlimit, enchant-limiter", "explosioncontrol, explosion-control", "itemlimit, item-limit",
        "macelimit, mace-limit", "invisiblekill, invisible-kill", "cooldown, cooldown", "combatlog, combatlog",
        "potionlimit, potion-limit", "tippedarrowscontrol, tipped-arrows", "netheriteblock, netherite-block",
        "dimensioncontrol, dimension-control", "damagecap, damage-cap"})
    void eachModuleTurnsOnAndOffReloadsAndShowsItsStatus(String module, String section) {
        assertTrue(lsu(module).contains("§cDISABLED"));
        // Actions ignore case, so ON works; the success reply starts with §a.
        assertTrue(lsu(module + " ON").startsWith("§a"));
        assertTrue(saved().getBoolean(section + ".enabled"));
        assertTrue(lsu(module + " status").contains("§aENABLED"));

        // Setting false only in memory and then reloading brings back true, so on wrote the value
        // to the file and reload reads it again.
        plugin.getConfig().set(section + ".enabled", false);
        assertTrue(lsu(module + " reload").startsWith("§a"));
        assertTrue(plugin.getConfig().getBoolean(section + ".enabled"));

        assertTrue(lsu(module + " off").startsWith("§c"));
        assertFalse(saved().getBoolean(section + ".enabled"));
        // An action the module does not know gets a reply naming the module.
        assertEquals("§cUnknown " + module + " subcommand.", lsu(module + " toggle"));
    }

    @Test
    void enchantlimitSetSavesTheUpperCasedKeyAndReportsBadInput() {
        assertTrue(lsu("enchantlimit").contains("§7No limits configured."));
        // The enchantment name is upper-cased before it is saved and shown.
        assertEquals("§aSet max level of §eSHARPNESS §ato §e3", lsu("enchantlimit set Sharpness 3"));
        assertEquals(3, saved().getInt("enchant-limiter.limits.SHARPNESS"));
        assertTrue(lsu("enchantlimit status").contains("§7- §fSHARPNESS: §e3"));

        // A misspelt name, a missing level and a level that is not a number each get their own
        // reply, and none of them saves a limit.
        assertEquals("§cUnknown enchantment.", lsu("enchantlimit set sharpnes 3"));
        assertEquals("§cUsage: /lsu enchantlimit set <enchantment> <maxLevel>", lsu("enchantlimit set smite"));
        assertEquals("§cLevel must be a number.", lsu("enchantlimit set smite three"));
        assertFalse(saved().contains("enchant-limiter.limits.SMITE"));
    }

    @Test
    void explosioncontrolSetSavesAPercent() {
        // The percent is stored as a whole number, so 50 means half damage.
        assertEquals("§aSet §eTNT §adamage to §e50%", lsu("explosioncontrol set tnt 50"));
        assertEquals(50, saved().getInt("explosion-control.damage-multipliers.TNT"));
        assertTrue(lsu("explosioncontrol").contains("§7- §fTNT: §e50%"));
        assertEquals("§cPercent must be a number.", lsu("explosioncontrol set tnt half"));
        assertEquals("§cUsage: /lsu explosioncontrol set <type> <percent>", lsu("explosioncontrol set tnt"));
    }

    @Test
    void itemlimitSetSavesAnAmount() {
        assertEquals("§aSet limit of §eDIAMOND §ato §e5", lsu("itemlimit set diamond 5"));
        assertEquals(5, saved().getInt("item-limit.limits.DIAMOND"));
        assertTrue(lsu("itemlimit").contains("§7- §fDIAMOND: §e5"));
        // An amount that is not a number is refused.
        assertEquals("§cAmount must be a number.", lsu("itemlimit set diamond many"));
    }

    @Test
    void macelimitSetTakesOneNumberAndStatusShowsCraftedOfMax() {
        assertEquals("§aSet max craftable Maces to §e3", lsu("macelimit set 3"));
        assertEquals(3, saved().getInt("mace-limit.max-crafted"));
        // Status shows the crafted count against the max, 0 of 3 here.
        assertTrue(lsu("macelimit").contains("§eCrafted: §f0§7 / §f3"));
        // macelimit set takes a single number, so a type word in front of it gives the usage.
        assertEquals("§cUsage: /lsu macelimit set <max>", lsu("macelimit set mace 3"));
        assertEquals("§cMax must be a number.", lsu("macelimit set x"));
    }

    @Test
    void cooldownSetSavesSeconds() {
        assertEquals("§aSet cooldown of §eENDER_PEARL §ato §e5s", lsu("cooldown set ender_pearl 5"));
        assertEquals(5, saved().getInt("cooldown.items.ENDER_PEARL"));
        assertTrue(lsu("cooldown").contains("§7- §fENDER_PEARL: §e5s"));
        // 5s is refused; only a plain number of seconds is accepted.
        assertEquals("§cSeconds must be a number.", lsu("cooldown set ender_pearl 5s"));
    }

    @Test
    void combatlogSetsItsTimeAndBlockFlags() {
        assertEquals("§aCombat log time set to §e10s", lsu("combatlog set 10"));
        assertEquals(10, saved().getInt("combatlog.time"));
        assertEquals("§aCombat block §ePEARLS §aset to §eOFF", lsu("combatlog block pearls off"));
        assertFalse(saved().getBoolean("combatlog.block-pearls"));
        // Elytra and riptide blocking show as ON without having been set.
        assertTrue(lsu("combatlog").contains("§eTime: §f10s\n§eBlock Elytra: §aON\n§eBlock Riptide: §aON\n§eBlock Pearls: §cOFF"));

        assertEquals("§cUnknown block type.", lsu("combatlog block wings on"));
        assertEquals("§cUsage: /lsu combatlog block <elytra|riptide|pearls> <on|off>", lsu("combatlog block elytra"));
        assertEquals("§cUsage: /lsu combatlog set <seconds>", lsu("combatlog set"));
        assertEquals("§cUsage: /lsu combatlog logs <player> [limit]", lsu("combatlog logs"));
        // With no log stored at all, the reply is shorter than the per-player message about no
        // logs for this player.
        assertEquals("§cNo combat logs found.", lsu("combatlog logs Steve"));
    }

    @Test
    void potionlimitSetSavesALevel() {
        assertEquals("§aSet limit of §eSPEED §ato §e2", lsu("potionlimit set speed 2"));
        assertEquals(2, saved().getInt("potion-limit.limits.SPEED"));
        assertTrue(lsu("potionlimit").contains("§eLimits:\n§7- §fSPEED: §e2"));
        // Roman numerals are not accepted as a level.
        assertEquals("§cLevel must be a number.", lsu("potionlimit set speed II"));
    }

    @Test
    void netheriteblockSetAllowsOrBlocksAPartShownWhileOn() {
        // Blocked is stored as false under the part. Status hides the parts while the module is
        // off and shows them once it is on.
        assertEquals("§aSet §eHELMET §ato §eBLOCKED", lsu("netheriteblock set armor helmet blocked"));
        assertFalse(saved().getBoolean("netherite-block.armor.helmet"));
        // Allowed is matched regardless of case.
        assertEquals("§aSet §eSWORD §ato §eALLOWED", lsu("netheriteblock set tools sword Allowed"));
        assertFalse(lsu("netheriteblock").contains("Helmet"));
        lsu("netheriteblock on");
        assertTrue(lsu("netheriteblock").contains(" §7Helmet: §cBLOCKED\n §7Chestplate: §aALLOWED"));
        // Leaving out armor or tools gives the usage.
        assertEquals("§cUsage: /lsu netheriteblock set <armor|tools> <part> <allowed|blocked>", lsu("netheriteblock set helmet blocked"));
    }

    @Test
    void dimensioncontrolSetTakesOnlyNetherOrEndAndAllowedOrBlocked() {
        // Blocked stores false for the dimension.
        assertEquals("§aSet §eNETHER §ato §eBLOCKED", lsu("dimensioncontrol set NETHER Blocked"));
        assertFalse(saved().getBoolean("dimension-control.nether"));
        lsu("dimensioncontrol on");
        assertTrue(lsu("dimensioncontrol").contains("§7- Nether: §f§cBLOCKED\n§7- End: §f§aALLOWED"));

        assertEquals("§cUnknown dimension.", lsu("dimensioncontrol set overworld blocked"));
        // Only nether and end count as dimensions. A word other than allowed or blocked is refused
        // and leaves end at true.
        assertEquals("§cUse allowed or blocked.", lsu("dimensioncontrol set end closed"));
        assertTrue(saved().getBoolean("dimension-control.end"));
    }

    @Test
    void damagecapSetStoresHeartsAsHealthPoints() {
        assertTrue(lsu("damagecap").contains("§eMace: §cDISABLED"));
        // Hearts are stored as health points, twice as many: 7.5 hearts become 15.0, and 4 become
        // 8.0, reported back as 4.0 hearts.
        assertEquals("§aMace damage cap set to §e7.5 hearts", lsu("damagecap set mace 7.5"));
        assertEquals(15.0, saved().getDouble("damage-cap.mace"));
        assertEquals("§aTNT Minecart damage cap set to §e4.0 hearts", lsu("damagecap set tntminecart 4"));
        assertEquals(8.0, saved().getDouble("damage-cap.tnt-minecart"));
        assertTrue(lsu("damagecap").contains("§eMace: §f15.0 §7(7.5 hearts)"));

        // Only mace and tntminecart are accepted as types.
        assertEquals("§cUnknown type. Use: mace, tntminecart", lsu("damagecap set sword 3"));
        assertEquals("§cHearts must be a number.", lsu("damagecap set mace lots"));
    }
}
