package me.valnezo.mysqlapi;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class MySQLAPI extends JavaPlugin {

    /**
     * One connection shared by every caller; null means not connected.
     */
    public static Connection MySQLConnection;

    @Override
    public void onEnable() {
        Bukkit.getConsoleSender().sendMessage("§cMySQLAPI enabled!");
    }
    @Override
    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§cMySQLAPI disabled!");
    }

    /**
     * Connect to a MySQL database.
     * @param host Host of your MySQl database
     * @param port Port of your MySQl database
     * @param database Database of your MySQl database
     * @param username Username of your MySQl databases
     * @param password Password of your MySQl databases
     */
    public static void MySQLConnect(String host, String port, String database, String username, String password) {
        // A second call while connected keeps the first connection, even with other details.
        if(!MySQLIsConnected()) {
            try {
                MySQLConnection = DriverManager.getConnection("jdbc:mysql://" + host + ":" + port + "/" + database, username, password);
            } catch (SQLException e) {
                // On failure the field stays null, so the connection still reports as not
                // connected.
                e.printStackTrace();
            }
        }
    }

    /**
     * create table in your database
     * @param tablename Name of your table
     * @param values column definitions, e.g. "a INT(3) AUTO_INCREMENT", "b varchar(100)", "c varchar(100)" etc.
     */
    public void createTable(String tablename, String[] values) {
        executeCommand("CREATE TABLE IF NOT EXISTS " + tablename + " (" + (values == null ? null : String.join(", ", values)) + ")");
    }

    /**
     * Disconnect from a MySQL database.
     */
    public static void MySQLDisconnect() {
        if (MySQLIsConnected()) {
            try {
                MySQLConnection.close();
                // Cleared only when close succeeds, so a later connect call can open a new
                // connection.
                MySQLConnection = null;
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Execute an update command
     * @param command SQL statement to execute
     */

    public static void executeCommand(String command) {
        try (Statement statement = MySQLConnection.createStatement()) {
            // Catches Exception, so calling this without a connection prints the error instead of
            // throwing.
            statement.executeUpdate(command);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check if a MySQL database is connected
     */

    public static boolean MySQLIsConnected() {
        // Checks only for null, not whether the connection is still open.
        return MySQLConnection != null;
    }

    /**
     * Execute a query command
     * @param qry SQL query to execute
     */

    public static ResultSet getResult(String qry) {
        // Returns null when not connected or when the query fails, so callers must check for null.
        if (MySQLIsConnected()) {
            try {
                Statement statement = MySQLConnection.createStatement();
                statement.closeOnCompletion();
                return statement.executeQuery(qry);
            } catch (SQLException e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
}
