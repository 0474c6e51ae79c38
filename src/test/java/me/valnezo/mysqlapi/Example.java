/*
 * Acts as a small server for a manual run: it loads the plugin class named in plugin.yml, enables
 * it, connects with the first five arguments, inserts each later argument as a row in items,
 * prints all names, then disconnects and disables.
 */
package me.valnezo.mysqlapi;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Properties;

/**
 * Plays the server, then uses the plugin as another plugin would.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Properties pluginYml = new Properties();
        pluginYml.load(Example.class.getResourceAsStream("/plugin.yml"));
        // Properties treats a colon as a key separator, so a line like "main: some.Class" yields
        // the class name, which needs a public no-argument constructor.
        MySQLAPI plugin = (MySQLAPI) Class.forName(pluginYml.getProperty("main")).getConstructor().newInstance();
        plugin.onEnable();
        MySQLAPI.MySQLConnect(args[0], args[1], args[2], args[3], args[4]);
        if (MySQLAPI.MySQLIsConnected()) {
            plugin.createTable("items", new String[] {"name varchar(100)"});
            PreparedStatement insert = MySQLAPI.MySQLConnection.prepareStatement("INSERT INTO items VALUES (?)");
            // Rows start at args[5]; with seven arguments, two rows are inserted.
            for (int i = 5; i < args.length; i++) {
                insert.setString(1, args[i]);
                insert.executeUpdate();
            }
            ResultSet rows = MySQLAPI.getResult("SELECT name FROM items");
            while (rows.next()) {
                System.out.println(rows.getString(1));
            }
        }
        MySQLAPI.MySQLDisconnect();
        plugin.onDisable();
    }
}
