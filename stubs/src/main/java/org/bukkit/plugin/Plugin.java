// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.plugin;

import org.bukkit.Server;

/**
 * A plug-in on the server.
 */
public interface Plugin {

    Server getServer();
}
