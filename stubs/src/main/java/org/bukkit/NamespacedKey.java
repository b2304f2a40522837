// Stand-in for the Paper server API (not Paper's code).
package org.bukkit;

/**
 * A namespaced key such as minecraft:sharpness.
 */
public record NamespacedKey(String namespace, String key) {

    /**
     * A key of the minecraft namespace; one with a character outside a-z 0-9 / . _ - is refused.
     */
    public static NamespacedKey minecraft(String key) {
        if (!key.matches("[a-z0-9/._-]+")) throw new IllegalArgumentException("Invalid key: " + key);
        return new NamespacedKey("minecraft", key);
    }

    public String getKey() {
        return key;
    }
}
