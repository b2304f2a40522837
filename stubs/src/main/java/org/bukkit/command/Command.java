// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.command;

/**
 * A command that a player or the console can type.
 */
public class Command {
}
