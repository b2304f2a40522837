// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.event.player;

import org.bukkit.entity.Player;

/**
 * A player swings an arm.
 */
public class PlayerAnimationEvent extends PlayerEvent {

    public PlayerAnimationEvent(Player player) {
        super(player);
    }
}
