// Stand-in for the Paper server API (not Paper's code).
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * A player on the server. Health, inventory, cooldowns, potion effects and velocity are plain
 * values; every chat message and action bar sent to the player is kept as plain text in order.
 */
public class Player extends HumanEntity implements CommandSender {

    private final Server server;
    private final String name;
    private final UUID uniqueId;
    private final PlayerInventory inventory = new PlayerInventory();
    /** The tick at which each cooldown ends. */
    private final Map<Material, Long> cooldowns = new HashMap<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final List<String> received = new ArrayList<>();
    private double health = 20;
    private Vector velocity = new Vector(0, 0, 0);

    public Player(Server server, String name, Location location) {
        super(location);
        this.server = server;
        this.name = name;
        this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOnline() {
        return server.getPlayer(uniqueId) == this;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public boolean hasCooldown(Material material) {
        return cooldowns.getOrDefault(material, 0L) > server.getScheduler().getCurrentTick();
    }

    public void setCooldown(Material material, int ticks) {
        cooldowns.put(material, server.getScheduler().getCurrentTick() + ticks);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    /**
     * An effect of a type already held replaces it only when its amplifier is higher, or the same
     * with a longer duration.
     */
    public void addPotionEffect(PotionEffect effect) {
        PotionEffect held = effects.get(effect.getType());
        if (held == null || effect.getAmplifier() > held.getAmplifier()
                || effect.getAmplifier() == held.getAmplifier() && effect.getDuration() > held.getDuration()) {
            effects.put(effect.getType(), effect);
        }
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public Vector getVelocity() {
        return velocity;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    @Override
    public void sendMessage(String message) {
        received.add(message);
    }

    public void sendMessage(Component message) {
        sendMessage(PlainTextComponentSerializer.plainText().serialize(message));
    }

    public void sendActionBar(Component message) {
        sendMessage(message);
    }

    public List<String> getReceived() {
        return received;
    }

    /**
     * The kick event, then the player leaves.
     */
    public void kick(Component reason) {
        server.getPluginManager().callEvent(new PlayerKickEvent(this, reason));
        server.quit(this);
    }
}
