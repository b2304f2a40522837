// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.command;

/**
 * Whoever sends a command: the console or a player.
 */
public interface CommandSender {

    void sendMessage(String message);
}
