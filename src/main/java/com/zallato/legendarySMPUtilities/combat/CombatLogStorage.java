package com.zallato.legendarySMPUtilities.combat;

import com.zallato.legendarySMPUtilities.LegendarySMPUtilities;

import java.io.File;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Appends each combat logout to combatlogs.yml in the data folder, under logs.&lt;time&gt;, where
 * /lsu combatlog logs reads it.
 */
public class CombatLogStorage {

    private static final DateTimeFormatter KEY_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss");

    private final LegendarySMPUtilities plugin;
    private final File file;

    public CombatLogStorage(LegendarySMPUtilities plugin) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), "combatlogs.yml");
    }

    public void log(Player player, CombatLogoutReason reason) {

        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);

        // The key is the logout time; a second logout in the same second gets a numbered key, so
        // no entry is overwritten and the file keeps the order they were written in.
        String time = LocalDateTime.now().format(KEY_FORMAT);
        String key = time;
        for (int n = 2; cfg.contains("logs." + key); n++) {
            key = time + "_" + n;
        }

        String base = "logs." + key;
        Location location = player.getLocation();

        cfg.set(base + ".player", player.getName());
        cfg.set(base + ".reason", reason.name());
        cfg.set(base + ".hp", player.getHealth());
        cfg.set(base + ".world", location.getWorld().getName());
        cfg.set(base + ".x", location.getX());
        cfg.set(base + ".y", location.getY());
        cfg.set(base + ".z", location.getZ());

        try {
            cfg.save(file);
        } catch (IOException e) {
            plugin.getLogger().severe("Could not save combatlogs.yml: " + e.getMessage());
        }
    }
}
