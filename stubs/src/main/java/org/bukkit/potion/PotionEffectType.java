// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.potion;

import org.bukkit.NamespacedKey;

/**
 * A kind of potion effect.
 */
public final class PotionEffectType {

    public static final PotionEffectType SPEED = new PotionEffectType("speed");
    public static final PotionEffectType STRENGTH = new PotionEffectType("strength");
    public static final PotionEffectType POISON = new PotionEffectType("poison");

    private final NamespacedKey key;

    private PotionEffectType(String key) {
        this.key = NamespacedKey.minecraft(key);
    }

    public NamespacedKey getKey() {
        return key;
    }
}
