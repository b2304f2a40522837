// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.command;

/**
 * Handles a command.
 */
public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
