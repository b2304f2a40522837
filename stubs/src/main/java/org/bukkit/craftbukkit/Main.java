// Stand-in for the Paper server: its start and console (not Paper's code).
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;

/**
 * Starts a server with the plug-in jar given as the argument, its data folder under plugins/ in the
 * working folder, then hands each console line to its command until the input ends.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()},
                Main.class.getClassLoader());
        server.loadPlugin(loader, new File("plugins"));
        server.getConsoleSender().sendMessage("Enabled " + args[0] + "; type a command such as: lsu");
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            if (!line.isBlank()) server.dispatchCommand(server.getConsoleSender(), line);
        }
        server.disablePlugins();
    }
}
