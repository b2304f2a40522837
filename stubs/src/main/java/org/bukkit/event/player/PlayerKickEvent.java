// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.player;

import net.kyori.adventure.text.Component;

import org.bukkit.entity.Player;

/**
 * A player is kicked, or banned, with a reason.
 */
public class PlayerKickEvent extends PlayerEvent {

    private final Component reason;

    public PlayerKickEvent(Player player, Component reason) {
        super(player);
        this.reason = reason;
    }

    public Component reason() {
        return reason;
    }
}
