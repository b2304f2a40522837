// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.command;

/**
 * A command from a plugin.yml, with the executor that handles it.
 */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
