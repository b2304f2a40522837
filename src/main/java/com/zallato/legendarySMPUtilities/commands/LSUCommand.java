/*
 * Handles the /lsu admin command by dispatching on the first argument to one of twelve feature
 * sections, each of which reads or writes keys under its own part of the plugin's main config.
 * Most sections follow the same shape: status prints current values, on and off flip an enabled
 * flag, reload re-reads the config file, and set writes one value. Every write is a set on
 * plugin.getConfig() followed at once by saveConfig(), so the file on disk stays in step with
 * memory and a later reload loses nothing written here. The combatlog logs subcommand is the one
 * path that reads another file, combatlogs.yml in the data folder, which it loads fresh on each
 * call and only reads. The only state held is the plugin reference, so one instance can serve
 * every sender.
 */
package com.zallato.legendarySMPUtilities.commands;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.bukkit.NamespacedKey;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;

/**
 * Holds no per-sender or per-call state; every value it shows or changes lives in the plugin's
 * configuration, so two admins running commands see each other's changes on their next status
 * call.
 */
public class LSUCommand implements CommandExecutor {

    /**
     * Source of the shared configuration object; every branch goes through plugin.getConfig(), so
     * values written here are visible to anything else that reads the same config after the write.
     */
    private final LegendarySMPUtilities plugin;

    /**
     * Stores the plugin so the command can reach its config, its data folder and its save and
     * reload calls.
     */
    public LSUCommand(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // A bare /lsu shows the help page, which lists only the enchantlimit forms.
        if (args.length == 0) {
            sendHelp(sender);
            return true;
        }

        if (args[0].equalsIgnoreCase("enchantlimit")) {

            // The length test comes first so args[1] is never read when only one argument was
            // given; the same short-circuit guard opens every section, making the section name
            // alone equal to status.
            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {
                sendStatus(sender);
                return true;
            }

            // reloadConfig swaps the in-memory config for the file's contents; since every write
            // in this class is saved straight away, nothing set here is lost by reloading.
            if (args[1].equalsIgnoreCase("reload")) {
                plugin.reloadConfig();
                sender.sendMessage("§aEnchant limiter configuration reloaded.");
                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {
                // Saving right after the set keeps the flag across restarts; without it the change
                // would live only in memory and the next reload would drop it.
                plugin.getConfig().set("enchant-limiter.enabled", true);
                plugin.saveConfig();
                sender.sendMessage("§aEnchant limiter enabled.");
                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {
                plugin.getConfig().set("enchant-limiter.enabled", false);
                plugin.saveConfig();
                sender.sendMessage("§cEnchant limiter disabled.");
                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                // Exactly four arguments are required, for example "enchantlimit set sharpness 3";
                // fewer or extra words both print the usage line.
                if (args.length != 4) {
                    sender.sendMessage("§cUsage: /lsu enchantlimit set <enchantment> <maxLevel>");
                    return true;
                }

                Enchantment enchant;

                try {
                    // The name is lowercased and placed in the minecraft namespace, so "Sharpness"
                    // and "SHARPNESS" both become minecraft:sharpness; an unknown but well-formed
                    // name makes getByKey return null, which the check below catches.
                    enchant = Enchantment.getByKey(NamespacedKey.minecraft(args[2].toLowerCase()));
                } catch (IllegalArgumentException e) {
                    // A name that is no valid key, such as "sharp!", is no enchantment either.
                    enchant = null;
                }

                // Covers both a name with no matching enchantment and one that failed key
                // validation above.
                if (enchant == null) {
                    sender.sendMessage("§cUnknown enchantment.");
                    return true;
                }

                int level;

                try {
                    // The level is not range-checked, so 0 or a negative number is stored exactly
                    // as typed.
                    level = Integer.parseInt(args[3]);
                } catch (NumberFormatException e) {
                    sender.sendMessage("§cLevel must be a number.");
                    return true;
                }

                // The config key comes from the resolved enchantment, not the raw input, so it is
                // always the uppercase form, such as SHARPNESS for input "sharpness", and one
                // enchantment can never end up under two keys of different case.
                String key = enchant.getKey().getKey().toUpperCase();

                // Overwrites any earlier limit for the same enchantment, or adds a new child under
                // enchant-limiter.limits; the status view then lists it by that uppercase key.
                plugin.getConfig().set("enchant-limiter.limits." + key, level);
                plugin.saveConfig();

                sender.sendMessage("§aSet max level of §e" + key + " §ato §e" + level);
                return true;
            }

            // Reached when the second word matches none of status, reload, on, off or set.
            sender.sendMessage("§cUnknown enchantlimit subcommand.");
            return true;
        }

        if (args[0].equalsIgnoreCase("explosioncontrol")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Explosion Control");
                sender.sendMessage("");

                // getBoolean yields false for a missing key, so an absent flag shows as DISABLED.
                boolean enabled = plugin.getConfig().getBoolean("explosion-control.enabled");

                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));
                sender.sendMessage("");

                // getKeys(false) returns only the direct children of damage-multipliers, one per
                // explosion type; each is read back as an int and shown as a percent, so a
                // non-numeric value prints as 0.
                plugin.getConfig().getConfigurationSection("explosion-control.damage-multipliers").getKeys(false)
                        .forEach(key -> {
                            int value = plugin.getConfig()
                                    .getInt("explosion-control.damage-multipliers." + key);

                            sender.sendMessage("§7- §f" + key + ": §e" + value + "%");
                        });

                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("explosion-control.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aExplosion control enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("explosion-control.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cExplosion control disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aExplosion control configuration reloaded.");

                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                // Needs type and percent, for example "explosioncontrol set creeper 50".
                if (args.length != 4) {

                    sender.sendMessage("§cUsage: /lsu explosioncontrol set <type> <percent>");
                    return true;
                }

                int value;

                try {
                    // Stored as a whole-number percent with no bounds, so 0 or values above 100 go
                    // in as typed.
                    value = Integer.parseInt(args[3]);
                } catch (NumberFormatException e) {

                    sender.sendMessage("§cPercent must be a number.");
                    return true;
                }

                // The type is uppercased but not checked against any list, so "set creeper 50" and
                // "set Creeper 50" both write damage-multipliers.CREEPER = 50, and a misspelled
                // type simply adds a new key.
                String type = args[2].toUpperCase();

                // Replaces an existing entry for the same uppercase type or creates a new one.
                plugin.getConfig().set("explosion-control.damage-multipliers." + type, value);
                plugin.saveConfig();

                sender.sendMessage("§aSet §e" + type + " §adamage to §e" + value + "%");

                return true;
            }

            sender.sendMessage("§cUnknown explosioncontrol subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("itemlimit")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Item Limit");
                sender.sendMessage("");

                // A missing flag reads as false and so shows as DISABLED.
                boolean enabled = plugin.getConfig().getBoolean("item-limit.enabled");

                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));
                sender.sendMessage("");

                // Walks only the direct children of item-limit.limits, printing each stored amount
                // as an int in the section's key order.
                plugin.getConfig().getConfigurationSection("item-limit.limits")
                        .getKeys(false)
                        .forEach(key -> {

                            int value = plugin.getConfig().getInt("item-limit.limits." + key);

                            sender.sendMessage("§7- §f" + key + ": §e" + value);
                        });

                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("item-limit.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aItem limit enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("item-limit.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cItem limit disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aItem limit configuration reloaded.");

                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                // Needs item and amount, for example "itemlimit set totem_of_undying 2".
                if (args.length != 4) {

                    sender.sendMessage("§cUsage: /lsu itemlimit set <item> <amount>");

                    return true;
                }

                int amount;

                try {
                    // The amount is stored as typed; no lower or upper bound is applied.
                    amount = Integer.parseInt(args[3]);
                } catch (NumberFormatException e) {

                    sender.sendMessage("§cAmount must be a number.");

                    return true;
                }

                // Uppercasing makes "ender_pearl" and "ENDER_PEARL" share one key; the name is not
                // checked against any item list, so any word becomes a key.
                String item = args[2].toUpperCase();

                plugin.getConfig().set("item-limit.limits." + item, amount);
                plugin.saveConfig();

                sender.sendMessage("§aSet limit of §e" + item + " §ato §e" + amount);

                return true;
            }

            sender.sendMessage("§cUnknown itemlimit subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("macelimit")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                // Both counts use getInt, so a missing key reads as 0 and the line shows "0 / 0".
                int crafted = plugin.getConfig().getInt("mace-limit.crafted");
                int max = plugin.getConfig().getInt("mace-limit.max-crafted");

                boolean enabled = plugin.getConfig().getBoolean("mace-limit.enabled");

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Mace Limit");
                sender.sendMessage("");
                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));
                // Shows the crafted counter against the cap; this class only reads
                // mace-limit.crafted and never changes it.
                sender.sendMessage("§eCrafted: §f" + crafted + "§7 / §f" + max);
                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("mace-limit.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aMace limit enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("mace-limit.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cMace limit disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aMace limit configuration reloaded.");

                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                // Takes a single value, so the form is "macelimit set 3" with exactly three
                // arguments.
                if (args.length != 3) {

                    sender.sendMessage("§cUsage: /lsu macelimit set <max>");

                    return true;
                }

                int value;

                try {
                    // The cap is stored as typed, so setting it below the current crafted count is
                    // accepted without a warning.
                    value = Integer.parseInt(args[2]);
                } catch (NumberFormatException e) {

                    sender.sendMessage("§cMax must be a number.");

                    return true;
                }

                // Only max-crafted is written; the crafted counter is left as it is, so lowering
                // or raising the cap does not reset it.
                plugin.getConfig().set("mace-limit.max-crafted", value);
                plugin.saveConfig();

                sender.sendMessage("§aSet max craftable Maces to §e" + value);

                return true;
            }

            sender.sendMessage("§cUnknown macelimit subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("invisiblekill")) {

            // This section has no set subcommand; the only value it owns is the enabled flag.
            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                // A missing key reads as false, shown as DISABLED.
                boolean enabled = plugin.getConfig().getBoolean("invisible-kill.enabled");

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Invisible Kill");
                sender.sendMessage("");
                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));
                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("invisible-kill.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aInvisible kill enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("invisible-kill.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cInvisible kill disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aInvisible kill configuration reloaded.");

                return true;
            }

            sender.sendMessage("§cUnknown invisiblekill subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("cooldown")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Cooldown Control");
                sender.sendMessage("");

                boolean enabled = plugin.getConfig().getBoolean("cooldown.enabled");

                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));
                sender.sendMessage("");

                // Lists each direct child of cooldown.items with its value read as whole seconds.
                plugin.getConfig().getConfigurationSection("cooldown.items")
                        .getKeys(false)
                        .forEach(key -> {

                            int value = plugin.getConfig().getInt("cooldown.items." + key);

                            sender.sendMessage("§7- §f" + key + ": §e" + value + "s");
                        });

                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("cooldown.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aCooldowns enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("cooldown.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cCooldowns disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aCooldown configuration reloaded.");

                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                // Needs item and seconds, for example "cooldown set ender_pearl 15".
                if (args.length != 4) {

                    sender.sendMessage("§cUsage: /lsu cooldown set <item> <seconds>");

                    return true;
                }

                int seconds;

                try {
                    // Seconds are whole numbers only; "1.5" fails parsing and prints the error
                    // instead of storing anything.
                    seconds = Integer.parseInt(args[3]);
                } catch (NumberFormatException e) {

                    sender.sendMessage("§cSeconds must be a number.");

                    return true;
                }

                // Uppercased so one item never has two entries differing only in case; the name
                // itself is not validated.
                String item = args[2].toUpperCase();

                plugin.getConfig().set("cooldown.items." + item, seconds);
                plugin.saveConfig();

                sender.sendMessage("§aSet cooldown of §e" + item + " §ato §e" + seconds + "s");

                return true;
            }

            sender.sendMessage("§cUnknown cooldown subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("combatlog")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                // All five values use getBoolean or getInt, so missing keys show as DISABLED, 0s
                // or OFF rather than failing.
                boolean enabled = plugin.getConfig().getBoolean("combatlog.enabled");
                int time = plugin.getConfig().getInt("combatlog.time");
                boolean elytra = plugin.getConfig().getBoolean("combatlog.block-elytra");
                boolean riptide = plugin.getConfig().getBoolean("combatlog.block-riptide");
                boolean pearls = plugin.getConfig().getBoolean("combatlog.block-pearls");

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Combat Log");
                sender.sendMessage("");
                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));
                sender.sendMessage("§eTime: §f" + time + "s");
                sender.sendMessage("§eBlock Elytra: " + (elytra ? "§aON" : "§cOFF"));
                sender.sendMessage("§eBlock Riptide: " + (riptide ? "§aON" : "§cOFF"));
                sender.sendMessage("§eBlock Pearls: " + (pearls ? "§aON" : "§cOFF"));
                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("combatlog.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aCombat log enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("combatlog.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cCombat log disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aCombat log configuration reloaded.");

                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                // Only the duration is set here, as "combatlog set 15"; the block toggles have
                // their own subcommand.
                if (args.length != 3) {

                    sender.sendMessage("§cUsage: /lsu combatlog set <seconds>");

                    return true;
                }

                int time;

                try {
                    // Stored as whole seconds with no bounds check.
                    time = Integer.parseInt(args[2]);
                } catch (NumberFormatException e) {

                    sender.sendMessage("§cSeconds must be a number.");

                    return true;
                }

                plugin.getConfig().set("combatlog.time", time);
                plugin.saveConfig();

                sender.sendMessage("§aCombat log time set to §e" + time + "s");

                return true;
            }

            if (args[1].equalsIgnoreCase("block")) {

                if (args.length != 4) {

                    sender.sendMessage("§cUsage: /lsu combatlog block <elytra|riptide|pearls> <on|off>");

                    return true;
                }

                // Any word other than "on" in any case counts as off, so "combatlog block elytra
                // yes" turns blocking off.
                boolean value = args[3].equalsIgnoreCase("on");

                // The block type is matched case-insensitively to one of three fixed keys; an
                // unknown type returns before anything is saved.
                if (args[2].equalsIgnoreCase("elytra")) {
                    plugin.getConfig().set("combatlog.block-elytra", value);
                } else if (args[2].equalsIgnoreCase("riptide")) {
                    plugin.getConfig().set("combatlog.block-riptide", value);
                } else if (args[2].equalsIgnoreCase("pearls")) {
                    plugin.getConfig().set("combatlog.block-pearls", value);
                } else {

                    sender.sendMessage("§cUnknown block type.");

                    return true;
                }

                // One save covers whichever of the three keys was just set.
                plugin.saveConfig();

                // Echoes the type in uppercase and the resulting boolean, so the reply shows OFF
                // whenever the last word was not "on".
                sender.sendMessage("§aCombat block §e" + args[2].toUpperCase() +
                        " §aset to §e" + (value ? "ON" : "OFF"));

                return true;
            }

            if (args[1].equalsIgnoreCase("logs")) {

                // The player name is required and the limit is optional, so three or four
                // arguments are accepted and any words after the fourth are ignored.
                if (args.length < 3) {

                    sender.sendMessage("§cUsage: /lsu combatlog logs <player> [limit]");

                    return true;
                }

                String target = args[2];

                // Shows at most five entries unless a number is given; a non-numeric limit is
                // ignored and keeps 5.
                int limit = 5;

                if (args.length >= 4) {

                    try {
                        limit = Integer.parseInt(args[3]);
                    } catch (NumberFormatException ignored) {
                    }

                }

                // Combat logs live in their own file in the plugin's data folder, apart from the
                // main config.
                File file = new File(plugin.getDataFolder(), "combatlogs.yml");

                if (!file.exists()) {

                    sender.sendMessage("§cNo combat logs found.");

                    return true;
                }

                // The file is loaded from disk on every call, so the view reflects whatever has
                // been written to it since the last command.
                YamlConfiguration cfg =
                        YamlConfiguration.loadConfiguration(file);

                ConfigurationSection logs =
                        cfg.getConfigurationSection("logs");

                // Covers a file that exists but has no logs section.
                if (logs == null) {

                    sender.sendMessage("§cNo combat logs found.");

                    return true;
                }

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Combat Logs §7(" + target + ")");
                sender.sendMessage("");

                int shown = 0;

                // The keys are copied into a list so they can be reversed; a loaded YAML section
                // yields keys in file order, so entries written later come out first.
                List<String> keys = new ArrayList<>(logs.getKeys(false));
                Collections.reverse(keys);

                for (String key : keys) {

                    // The limit counts only entries that matched the player; with a limit of 0 the
                    // loop stops at once, shown stays 0, and the "no logs for this player" line is
                    // printed.
                    if (shown >= limit) break;

                    String base = "logs." + key;

                    String player = cfg.getString(base + ".player");

                    // Case-insensitive match, so "Steve" finds entries stored as "steve".
                    if (!player.equalsIgnoreCase(target))
                        continue;

                    String reason = cfg.getString(base + ".reason");
                    // Stored in health points; the display below halves it, so an hp of 13.0 shows
                    // as 6.5 hearts.
                    double hp = cfg.getDouble(base + ".hp");
                    String world = cfg.getString(base + ".world");

                    double x = cfg.getDouble(base + ".x");
                    double y = cfg.getDouble(base + ".y");
                    double z = cfg.getDouble(base + ".z");

                    sender.sendMessage("§e" + key);
                    sender.sendMessage(" §7Reason: §f" + reason);
                    sender.sendMessage(" §7HP: §c" + (hp / 2) + "❤");
                    sender.sendMessage(" §7World: §f" + world);
                    // One decimal per axis; String.format uses the default locale, so the decimal
                    // separator may be a comma on some servers.
                    sender.sendMessage(" §7Coords: §f" + String.format("%.1f %.1f %.1f", x, y, z));
                    sender.sendMessage("");

                    // Counted only after an entry is printed, so skipped entries for other players
                    // never use up the limit.
                    shown++;
                }

                // Reached either when no entry matched the player or when the limit was zero or
                // negative.
                if (shown == 0) {

                    sender.sendMessage("§7No combat logs found for this player.");
                }

                sender.sendMessage("§8§m------------------------");

                return true;
            }

            sender.sendMessage("§cUnknown combatlog subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("potionlimit")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                boolean enabled = plugin.getConfig().getBoolean("potion-limit.enabled");

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Potion Limit");
                sender.sendMessage("");
                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));
                sender.sendMessage("");
                sender.sendMessage("§eLimits:");

                // The limits section is read and each direct child printed as an int level.
                ConfigurationSection section =
                        plugin.getConfig().getConfigurationSection("potion-limit.limits");

                section.getKeys(false).forEach(key -> {

                    int value = plugin.getConfig().getInt("potion-limit.limits." + key);

                    sender.sendMessage("§7- §f" + key + ": §e" + value);
                });

                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("potion-limit.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aPotion limit enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("potion-limit.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cPotion limit disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aPotion limit configuration reloaded.");

                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                // Needs effect and level, for example "potionlimit set strength 1".
                if (args.length != 4) {

                    sender.sendMessage("§cUsage: /lsu potionlimit set <effect> <level>");

                    return true;
                }

                int level;

                try {
                    // The level is stored as a plain int with no range check.
                    level = Integer.parseInt(args[3]);
                } catch (NumberFormatException e) {

                    sender.sendMessage("§cLevel must be a number.");

                    return true;
                }

                // Uppercased before storing, so "speed" and "SPEED" share one key; the effect name
                // is not checked against any list.
                String effect = args[2].toUpperCase();

                plugin.getConfig().set("potion-limit.limits." + effect, level);
                plugin.saveConfig();

                sender.sendMessage("§aSet limit of §e" + effect + " §ato §e" + level);

                return true;
            }

            sender.sendMessage("§cUnknown potionlimit subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("tippedarrowscontrol")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                // Like invisiblekill, this section owns only its enabled flag and has no set
                // subcommand.
                boolean enabled = plugin.getConfig().getBoolean("tipped-arrows.enabled");

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Tipped Arrows Control");
                sender.sendMessage("");
                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));
                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("tipped-arrows.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aTipped arrows enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("tipped-arrows.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cTipped arrows disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aTipped arrows configuration reloaded.");

                return true;
            }

            sender.sendMessage("§cUnknown tippedarrowscontrol subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("netheriteblock")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                boolean enabled = plugin.getConfig().getBoolean("netherite-block.enabled");

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Netherite Block");
                sender.sendMessage("");
                sender.sendMessage("§eModule: " + (enabled ? "§aENABLED" : "§cDISABLED"));
                sender.sendMessage("");

                // The per-part list is shown only while the module is enabled; when it is off,
                // only the module line appears.
                if (enabled) {

                    sender.sendMessage("§eArmor:");
                    // Each part is read through formatAllowed, so a part with no key in the config
                    // shows as BLOCKED.
                    sender.sendMessage(" §7Helmet: " + formatAllowed("netherite-block.armor.helmet"));
                    sender.sendMessage(" §7Chestplate: " + formatAllowed("netherite-block.armor.chestplate"));
                    sender.sendMessage(" §7Leggings: " + formatAllowed("netherite-block.armor.leggings"));
                    sender.sendMessage(" §7Boots: " + formatAllowed("netherite-block.armor.boots"));

                    sender.sendMessage("");
                    sender.sendMessage("§eTools:");

                    sender.sendMessage(" §7Sword: " + formatAllowed("netherite-block.tools.sword"));
                    sender.sendMessage(" §7Axe: " + formatAllowed("netherite-block.tools.axe"));
                    sender.sendMessage(" §7Pickaxe: " + formatAllowed("netherite-block.tools.pickaxe"));
                    sender.sendMessage(" §7Shovel: " + formatAllowed("netherite-block.tools.shovel"));
                    sender.sendMessage(" §7Hoe: " + formatAllowed("netherite-block.tools.hoe"));
                }

                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("netherite-block.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aNetherite block enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("netherite-block.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cNetherite block disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aNetherite block configuration reloaded.");

                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                // Exactly five arguments, for example "netheriteblock set armor helmet blocked".
                if (args.length != 5) {

                    sender.sendMessage("§cUsage: /lsu netheriteblock set <armor|tools> <part> <allowed|blocked>");

                    return true;
                }

                // Group and part are lowercased to match the lowercase keys the status view reads,
                // so "Armor Helmet" writes netherite-block.armor.helmet; neither word is checked,
                // so an unknown group or part adds a new key that status never shows.
                String type = args[2].toLowerCase();
                String item = args[3].toLowerCase();

                // Only "allowed" in any case gives true; any other word, not just "blocked",
                // stores false.
                boolean allowed = args[4].equalsIgnoreCase("allowed");

                plugin.getConfig().set(
                        "netherite-block." + type + "." + item,
                        allowed
                );

                plugin.saveConfig();

                // Echoes the part in uppercase from the raw argument, together with the stored
                // result.
                sender.sendMessage("§aSet §e" + args[3].toUpperCase() +
                        " §ato §e" + (allowed ? "ALLOWED" : "BLOCKED"));

                return true;
            }

            sender.sendMessage("§cUnknown netheriteblock subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("dimensioncontrol")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                boolean enabled = plugin.getConfig().getBoolean("dimension-control.enabled");

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Dimension Control");
                sender.sendMessage("");
                // The per-dimension lines appear only while the module is enabled.
                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));

                if (enabled) {

                    sender.sendMessage("");
                    sender.sendMessage("§eDimensions:");

                    // A missing dimension key reads as false and so shows BLOCKED.
                    sender.sendMessage("§7- Nether: §f" +
                            (plugin.getConfig().getBoolean("dimension-control.nether") ? "§aALLOWED" : "§cBLOCKED"));

                    sender.sendMessage("§7- End: §f" +
                            (plugin.getConfig().getBoolean("dimension-control.end") ? "§aALLOWED" : "§cBLOCKED"));

                }

                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("dimension-control.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aDimension control enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("dimension-control.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cDimension control disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aDimension control configuration reloaded.");

                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                if (args.length != 4) {

                    sender.sendMessage("§cUsage: /lsu dimensioncontrol set <nether|end> <allowed|blocked>");

                    return true;
                }

                // Both words are lowercased before validation, so "NETHER Allowed" is accepted.
                String dimension = args[2].toLowerCase();
                String state = args[3].toLowerCase();

                // Unlike most set subcommands, the target is checked against a fixed list, so only
                // the two keys read by the status view can be written.
                if (!(dimension.equals("nether") || dimension.equals("end"))) {

                    sender.sendMessage("§cUnknown dimension.");

                    return true;
                }

                // The state must be exactly one of the two words; anything else is rejected before
                // any write, so an unexpected word never becomes false here.
                if (!(state.equals("allowed") || state.equals("blocked"))) {

                    sender.sendMessage("§cUse allowed or blocked.");

                    return true;
                }

                // For example "dimensioncontrol set end blocked" stores dimension-control.end =
                // false.
                boolean value = state.equals("allowed");

                plugin.getConfig().set(
                        "dimension-control." + dimension,
                        value
                );

                plugin.saveConfig();

                sender.sendMessage("§aSet §e" + dimension.toUpperCase() +
                        " §ato §e" + state.toUpperCase());

                return true;
            }

            sender.sendMessage("§cUnknown dimensioncontrol subcommand.");

            return true;
        }

        if (args[0].equalsIgnoreCase("damagecap")) {

            if (args.length == 1 || args[1].equalsIgnoreCase("status")) {

                boolean enabled = plugin.getConfig().getBoolean("damage-cap.enabled");
                // Both caps default to -1 when missing, so an absent key falls into the DISABLED
                // branch below.
                double mace = plugin.getConfig().getDouble("damage-cap.mace", -1);
                double tnt = plugin.getConfig().getDouble("damage-cap.tnt-minecart", -1);

                sender.sendMessage("§8§m------------------------");
                sender.sendMessage("§6Damage Cap");
                sender.sendMessage("");
                sender.sendMessage("§eStatus: " + (enabled ? "§aENABLED" : "§cDISABLED"));

                // Any cap of 0 or less is shown as DISABLED; a positive cap is shown in health
                // points and in hearts, so 20.0 prints as "20.0 (10.0 hearts)".
                if (mace > 0)
                    sender.sendMessage("§eMace: §f" + mace + " §7(" + (mace / 2) + " hearts)");
                else
                    sender.sendMessage("§eMace: §cDISABLED");

                if (tnt > 0)
                    sender.sendMessage("§eTNT Minecart: §f" + tnt + " §7(" + (tnt / 2) + " hearts)");
                else
                    sender.sendMessage("§eTNT Minecart: §cDISABLED");

                sender.sendMessage("§8§m------------------------");

                return true;
            }

            if (args[1].equalsIgnoreCase("on")) {

                plugin.getConfig().set("damage-cap.enabled", true);
                plugin.saveConfig();

                sender.sendMessage("§aDamage cap enabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("off")) {

                plugin.getConfig().set("damage-cap.enabled", false);
                plugin.saveConfig();

                sender.sendMessage("§cDamage cap disabled.");

                return true;
            }

            if (args[1].equalsIgnoreCase("reload")) {

                plugin.reloadConfig();

                sender.sendMessage("§aDamage cap configuration reloaded.");

                return true;
            }

            if (args[1].equalsIgnoreCase("set")) {

                // Needs type and hearts, for example "damagecap set mace 7.5".
                if (args.length != 4) {

                    sender.sendMessage("§cUsage: /lsu damagecap set <mace|tntminecart> <hearts>");

                    return true;
                }

                String type = args[2].toLowerCase();

                double hearts;

                try {
                    // Hearts may be fractional; "7.5" becomes 15.0 health points below. The number
                    // is parsed before the type is checked, so a bad number is reported even when
                    // the type is also wrong.
                    hearts = Double.parseDouble(args[3]);
                } catch (NumberFormatException e) {

                    sender.sendMessage("§cHearts must be a number.");

                    return true;
                }

                // Stored as health points: one heart is two points
                double damage = hearts * 2;

                // The type must be one of two exact lowercase words after lowercasing;
                // "tnt-minecart" with a dash does not match "tntminecart".
                switch (type) {

                    case "mace" -> {

                        // Stores the health-point value, so the status view halves it back to
                        // hearts.
                        plugin.getConfig().set("damage-cap.mace", damage);
                        plugin.saveConfig();

                        sender.sendMessage("§aMace damage cap set to §e" + hearts + " hearts");
                    }

                    case "tntminecart" -> {

                        plugin.getConfig().set("damage-cap.tnt-minecart", damage);
                        plugin.saveConfig();

                        sender.sendMessage("§aTNT Minecart damage cap set to §e" + hearts + " hearts");
                    }

                    // An unknown type saves nothing and only prints the accepted names.
                    default ->
                            sender.sendMessage("§cUnknown type. Use: mace, tntminecart");
                }

                // Shared by all three switch outcomes, so the command counts as handled even when
                // the type was rejected.
                return true;
            }

            sender.sendMessage("§cUnknown damagecap subcommand.");

            return true;
        }

        // Reached when the first argument names no section; still returns true so Bukkit adds no
        // usage message of its own.
        sender.sendMessage("§cUnknown subcommand. Use /lsu");
        return true;
    }

    /**
     * Prints the enchant limiter's flag and limits; used by "enchantlimit" and "enchantlimit
     * status".
     */
    private void sendStatus(CommandSender sender){

        boolean enabled = plugin.getConfig().getBoolean("enchant-limiter.enabled");

        sender.sendMessage("§8§m------------------------");
        sender.sendMessage("§6Legendary SMP Utilities");
        sender.sendMessage("");
        sender.sendMessage("§eEnchant Limiter: " + (enabled ? "§aENABLED" : "§cDISABLED"));
        sender.sendMessage("");
        sender.sendMessage("§eLimits:");

        // Reads the limits section directly so each value can be fetched by its relative key
        // below.
        ConfigurationSection section =
                plugin.getConfig().getConfigurationSection("enchant-limiter.limits");

        // Both a missing section and one with no children show the same "No limits configured"
        // line.
        if(section == null || section.getKeys(false).isEmpty()){
            sender.sendMessage("§7No limits configured.");
        } else {

            // Only direct children are listed, each read as an int, so a non-numeric value shows
            // as 0.
            for(String key : section.getKeys(false)){

                int level = section.getInt(key);

                sender.sendMessage("§7- §f" + key + ": §e" + level);

            }

        }

        sender.sendMessage("§8§m------------------------");

    }

    /**
     * Lists only the enchantlimit forms; the other sections' usage appears only through their own
     * error messages.
     */
    private void sendHelp(CommandSender sender){

        sender.sendMessage("§8§m------------------------");
        sender.sendMessage("§6Legendary SMP Utilities");
        sender.sendMessage("");
        sender.sendMessage("§e/lsu enchantlimit status");
        sender.sendMessage("§e/lsu enchantlimit on|off");
        sender.sendMessage("§e/lsu enchantlimit reload");
        sender.sendMessage("§e/lsu enchantlimit set <enchant> <level>");
        sender.sendMessage("§8§m------------------------");

    }

    /**
     * Maps a boolean config path to a coloured label; a missing or non-boolean value reads as
     * false and so shows BLOCKED.
     */
    private String formatAllowed(String path) {

        boolean allowed = plugin.getConfig().getBoolean(path);

        return allowed
                ? "§aALLOWED"
                : "§cBLOCKED";
    }

}
