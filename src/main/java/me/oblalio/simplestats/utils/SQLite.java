/*
 * Opens name.db in the plugin's data folder lazily and hands every caller the same connection.
 * getConnection opens a new one when the field is null or the connection was closed, and
 * auto-commit is off on each one it opens. close releases a statement and its result set after
 * use.
 */
package me.oblalio.simplestats.utils;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.plugin.Plugin;

public class SQLite {

    private final File file;
    private Connection connection;

    public SQLite(Plugin plugin, String name) {
        this.file = new File(plugin.getDataFolder(), name + ".db");
    }

    public Connection getConnection() {
        try {
            if (connection == null || connection.isClosed()) {
                connection = DriverManager.getConnection("jdbc:sqlite:" + file);
                // Callers commit their writes themselves.
                connection.setAutoCommit(false);
            }
        } catch (SQLException exception) {
            // On a failed open the error is only printed and the old field value is returned,
            // which is null on the first call.
            exception.printStackTrace();
        }
        return connection;
    }

    public void close(PreparedStatement preparedStatement, ResultSet resultSet) {
        try {
            if (preparedStatement != null) preparedStatement.close();
            if (resultSet != null) resultSet.close();
        } catch (SQLException exception) {
            exception.printStackTrace();
        }
    }
}
