/*
 * Keeps one HPlayer per tracked player in memory and mirrors it to a SQLite "users" table keyed by
 * the UUID string. The constructor creates the table, loads players already online and schedules a
 * periodic save. load reads an existing row or inserts a new one, save writes the counters back
 * with an UPDATE, and remove saves then drops the entry. The list is shared with the event
 * handlers, the commands and the placeholder expansion.
 */
package me.oblalio.simplestats.utils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class DatabaseManager {

    /**
     * Lookups scan this list linearly; load's early return keeps it to at most one entry per UUID.
     */
    private final List<HPlayer> hplayers;
    private final SQLite database;

    public DatabaseManager(Plugin plugin) {
        this.database = new SQLite(plugin, "users");
        Connection conn = database.getConnection();
        PreparedStatement preparedStatement = null;

        try {
            // Every counter column defaults to 0, so an insert that gives only uniqueId starts a
            // player at zero, and the primary key allows one row per UUID.
            preparedStatement = conn.prepareStatement("CREATE TABLE IF NOT EXISTS users (uniqueId CHAR(36) NOT NULL," +
                    "kills INT NOT NULL DEFAULT 0," +
                    "deaths INT NOT NULL DEFAULT 0," +
                    "killstreak INT NOT NULL DEFAULT 0," +
                    "maxkillstreak INT NOT NULL DEFAULT 0," +
                    "PRIMARY KEY (uniqueId));");
            preparedStatement.execute();
            conn.commit();
        } catch (SQLException exception) {
            exception.printStackTrace();
        } finally {
            database.close(preparedStatement, null);
        }

        hplayers = new ArrayList<>();
        // Players online at construction time, for example after a reload, fire no join event, so
        // they are loaded here.
        Bukkit.getOnlinePlayers().forEach(this::load);

        // Periodically saves all loaded players (every 1200 ticks)
        Bukkit.getScheduler().runTaskTimer(plugin, () -> hplayers.forEach(this::save), 1200, 1200);
    }


    public void load(Player player){
        // Already-loaded players are skipped, which keeps one entry per UUID.
        if(getHPlayer(player.getUniqueId()) != null) return;
        HPlayer hplayer = null;

        Connection conn = database.getConnection();
        PreparedStatement preparedStatement = null;
        ResultSet resultSet;

        try {
            preparedStatement = conn.prepareStatement("SELECT * FROM users WHERE uniqueId = ?");
            preparedStatement.setString(1, player.getUniqueId().toString());
            resultSet = preparedStatement.executeQuery();
            if (resultSet.next()) {
                hplayer = new HPlayer(player.getUniqueId());

                hplayer.setKills(resultSet.getInt("kills"));
                hplayer.setDeaths(resultSet.getInt("deaths"));
                hplayer.setKillstreak(resultSet.getInt("killstreak"));
                hplayer.setMaxkillstreak(resultSet.getInt("maxkillstreak"));
                hplayers.add(hplayer);
            } else {
                // The select statement is closed before the variable is reused for the insert;
                // otherwise it would be left open.
                database.close(preparedStatement, resultSet);
                preparedStatement = conn.prepareStatement("INSERT INTO users (uniqueId) VALUES (?)");
                preparedStatement.setString(1, player.getUniqueId().toString());
                preparedStatement.execute();
                conn.commit();

                // The new entry is added without reading the inserted row back.
                hplayer = new HPlayer(player.getUniqueId());
                hplayers.add(hplayer);
            }
        } catch (SQLException exception) {
            exception.printStackTrace();
            return;
        } finally {
            database.close(preparedStatement, null);
        }
    }

    public void save(HPlayer hplayer) {
        Connection conn = database.getConnection();
        PreparedStatement preparedStatement = null;

        try {
            // This is only an UPDATE, so it changes nothing unless load has created the row first.
            preparedStatement = conn.prepareStatement("UPDATE users SET kills = ?, deaths = ?, killstreak = ?, maxkillstreak = ? WHERE uniqueId = ?");
            preparedStatement.setInt(1, hplayer.getKills());
            preparedStatement.setInt(2, hplayer.getDeaths());
            preparedStatement.setInt(3, hplayer.getKillstreak());
            preparedStatement.setInt(4, hplayer.getMaxkillstreak());
            preparedStatement.setString(5, hplayer.getUuid().toString());

            preparedStatement.execute();
        } catch (SQLException exception) {
            exception.printStackTrace();
        } finally {
            database.close(preparedStatement, null);
        }

        // The commit is attempted even when the update failed.
        try {
            conn.commit();
        } catch(SQLException exception) {
            exception.printStackTrace();
        } finally {
            database.close(preparedStatement, null);
        }
    }

    /**
     * Saving before removal makes a quit persist the latest counters.
     */
    public void remove(UUID uuid) {
        HPlayer hplayer = getHPlayer(uuid);
        if (hplayer == null) return;
        save(hplayer);
        hplayers.remove(hplayer);
    }

    public HPlayer getHPlayer(UUID uuid) {
        return hplayers.stream().filter(user -> user.getUuid().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * Returns the live list, not a copy; onDisable iterates it to save everyone.
     */
    public List<HPlayer> getHPlayers() {
        return hplayers;
    }
}
