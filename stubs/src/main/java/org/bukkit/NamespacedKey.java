// Stand-in for the Paper server API (not Paper's code).
package org.bukkit;

/**
 * A namespaced key such as minecraft:sharpness.
 */
public record NamespacedKey(String namespace, String key) {

    public static NamespacedKey minecraft(String key) {
        return new NamespacedKey("minecraft", key);
    }

    public String getKey() {
        return key;
    }
}
