/*
 * Starts the plug-in when the server enables it. It writes the bundled config.yml if the data
 * folder has none, creates one combat-log storage and one combat-log listener, registers fourteen
 * listeners with the server, and makes LSUCommand the executor of /lsu. The storage and the
 * listener are kept in fields so that other code reaches the same instances through the two
 * getters; the tests, for example, ask getCombatLogListener whether a player is tagged. Both
 * getters return null until onEnable has run.
 */
package com.zallato.legendarySMPUtilities;

import com.zallato.legendarySMPUtilities.combat.CombatLogStorage;
import com.zallato.legendarySMPUtilities.commands.LSUCommand;
import com.zallato.legendarySMPUtilities.listeners.AnvilEnchantLimiterListener;
import com.zallato.legendarySMPUtilities.listeners.BeaconPotionLimitListener;
import com.zallato.legendarySMPUtilities.listeners.CombatLogListener;
import com.zallato.legendarySMPUtilities.listeners.CooldownListener;
import com.zallato.legendarySMPUtilities.listeners.DamageCapListener;
import com.zallato.legendarySMPUtilities.listeners.DimensionControlListener;
import com.zallato.legendarySMPUtilities.listeners.EnchantLimiterListener;
import com.zallato.legendarySMPUtilities.listeners.ExplosionControlListener;
import com.zallato.legendarySMPUtilities.listeners.ItemLimitListener;
import com.zallato.legendarySMPUtilities.listeners.MaceLimitListener;
import com.zallato.legendarySMPUtilities.listeners.NetheriteBlockListener;
import com.zallato.legendarySMPUtilities.listeners.PotionLimitListener;
import com.zallato.legendarySMPUtilities.listeners.SpearCooldownListener;
import com.zallato.legendarySMPUtilities.listeners.TippedArrowsControlListener;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: writes the default config, registers every listener once and binds
 * /lsu to LSUCommand.
 */
public final class LegendarySMPUtilities extends JavaPlugin {

    /**
     * Appends combat logouts to combatlogs.yml in the data folder; assigned once in onEnable.
     */
    private CombatLogStorage combatLogStorage;
    private CombatLogListener combatLogListener;

    @Override
    public void onEnable() {
        // Copies the bundled config.yml into the data folder only when no file exists there, so
        // values saved by /lsu survive a restart, as LSUCommandTest checks with a mace limit of 3.
        saveDefaultConfig();

        combatLogStorage = new CombatLogStorage(this);
        // The one registered instance, so its kick handler reads the tags its damage handler set.
        combatLogListener = new CombatLogListener(this);

        // Each listener is registered with this plug-in as its owner, so its handlers belong to
        // this plug-in.
        PluginManager pluginManager = getServer().getPluginManager();
        pluginManager.registerEvents(new AnvilEnchantLimiterListener(this), this);
        pluginManager.registerEvents(new BeaconPotionLimitListener(this), this);
        pluginManager.registerEvents(combatLogListener, this);
        pluginManager.registerEvents(new CooldownListener(this), this);
        pluginManager.registerEvents(new DimensionControlListener(this), this);
        pluginManager.registerEvents(new EnchantLimiterListener(this), this);
        pluginManager.registerEvents(new ExplosionControlListener(this), this);
        // After explosion control, so that the cap has the last word on TNT minecart damage.
        pluginManager.registerEvents(new DamageCapListener(this), this);
        pluginManager.registerEvents(new ItemLimitListener(this), this);
        pluginManager.registerEvents(new MaceLimitListener(this), this);
        pluginManager.registerEvents(new NetheriteBlockListener(this), this);
        pluginManager.registerEvents(new PotionLimitListener(this), this);
        pluginManager.registerEvents(new SpearCooldownListener(this), this);
        pluginManager.registerEvents(new TippedArrowsControlListener(this), this);

        // getCommand finds lsu only when plugin.yml declares it; every /lsu call, whatever its
        // arguments, then goes to this one LSUCommand.
        getCommand("lsu").setExecutor(new LSUCommand(this));
    }

    /**
     * Returns null if called before onEnable.
     */
    public CombatLogStorage getCombatLogStorage() {
        return combatLogStorage;
    }

    /**
     * The same instance registered above, so callers see the tags its event handlers keep; null
     * before onEnable.
     */
    public CombatLogListener getCombatLogListener() {
        return combatLogListener;
    }
}
