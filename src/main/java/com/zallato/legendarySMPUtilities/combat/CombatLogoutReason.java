/*
 * Reasons a player in combat left, stored with each combat log entry.
 */
package com.zallato.legendarySMPUtilities.combat;

public enum CombatLogoutReason {

    QUIT,
    KICK,
    BAN,
    TIMEOUT

}
