package com.zallato.legendarySMPUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Enables the plug-in on the stand-in server as the start does, from its plugin.yml, with its
 * default config.yml in a temporary plugins folder.
 */
abstract class ServerTest {

    @TempDir
    File pluginsFolder;

    final World world = new World("world", World.Environment.NORMAL);
    final World nether = new World("world_nether", World.Environment.NETHER);
    final World end = new World("world_the_end", World.Environment.THE_END);

    Server server;
    LegendarySMPUtilities plugin;

    @BeforeEach
    void enable() throws Exception {
        server = new Server();
        plugin = (LegendarySMPUtilities) server.loadPlugin(getClass().getClassLoader(), pluginsFolder);
    }

    /** Runs /lsu with the given arguments as the console and returns what it was sent. */
    String lsu(String args) {
        List<String> sent = new ArrayList<>();
        server.dispatchCommand(sent::add, "lsu " + args);
        return String.join("\n", sent);
    }

    /** The config.yml that is saved in the data folder. */
    YamlConfiguration saved() {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
    }

    Player join(String name) {
        return server.join(name, new Location(world, 10.5, 64, -3.5));
    }

    <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    void ticks(int ticks) {
        server.getScheduler().advance(ticks);
    }
}
