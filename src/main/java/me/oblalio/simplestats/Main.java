/*
 * Plugin entry point. On enable it loads the "settings" file and registers the PlaceholderAPI
 * expansion only when that plugin is present. It then builds the DatabaseManager and wires up the
 * listener and both commands. The static hFiles and dbManager fields are the shared access points
 * other classes read, so they stay null until onEnable runs.
 */
package me.oblalio.simplestats;

import me.oblalio.simplestats.commands.SimpleStats;
import me.oblalio.simplestats.commands.Stats;
import me.oblalio.simplestats.utils.DatabaseManager;
import me.oblalio.simplestats.utils.HFiles;

import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    public static HFiles hFiles;
    private static DatabaseManager dbManager;

    @Override
    public void onEnable() {
        super.onEnable();
        hFiles = new HFiles(this, "settings");
        hFiles.load();

        if(getServer().getPluginManager().getPlugin("PlaceholderAPI") != null)
            new PapiExpansion(this.getDescription().getVersion()).register();

        // Built before the listener is registered; its constructor already loads players who are
        // online at that moment.
        dbManager = new DatabaseManager(this);
        getServer().getPluginManager().registerEvents(new Listeners(),this);
        getCommand("stats").setExecutor(new Stats());
        getCommand("simplestats").setExecutor(new SimpleStats());
    }

    @Override
    public void onDisable() {
        super.onDisable();
        // Writes back every still-loaded player, catching changes made since the last timed save.
        dbManager.getHPlayers().forEach(user -> dbManager.save(user));
    }
    public static DatabaseManager getDbManager() {
        return dbManager;
    }
}
