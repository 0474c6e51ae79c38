/*
 * Tests the plugin against a live MySQL database named test on localhost, checking console output,
 * the reuse and closing of the shared static connection, and table, update and query calls. Every
 * test goes through static MySQLAPI state, so the teardown disconnects after each one to keep
 * tests independent.
 */
package me.valnezo.mysqlapi;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Test;

public class MySQLAPITest {

    private static void connect(String password) {
        MySQLAPI.MySQLConnect("localhost", "3306", "test", "mysqlapi", password);
    }

    /**
     * Sends both System.out and System.err into one UTF-8 buffer while the action runs, then
     * restores the old streams and returns what was written.
     */
    private static String printed(Runnable action) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        System.setErr(System.out);
        action.run();
        System.setOut(out);
        System.setErr(err);
        return buffer.toString("UTF-8");
    }

    /**
     * Runs after every test so a connection left open does not carry into the next test.
     */
    @After
    public void disconnect() {
        MySQLAPI.MySQLDisconnect();
    }

    @Test
    public void enableThenDisableTellTheConsole() throws Exception {
        MySQLAPI plugin = new MySQLAPI();
        assertEquals("§cMySQLAPI enabled!\n§cMySQLAPI disabled!\n", printed(() -> {
            plugin.onEnable();
            plugin.onDisable();
        }));
    }

    @Test
    public void connectAndDisconnect() throws Exception {
        connect("mysqlapi");
        Connection first = MySQLAPI.MySQLConnection;
        // While connected, another connect, even with a wrong password, must keep the same
        // Connection object.
        connect("mysqlapi");
        connect("wrong");
        assertSame(first, MySQLAPI.MySQLConnection);
        MySQLAPI.MySQLDisconnect();
        assertFalse(MySQLAPI.MySQLIsConnected());
        assertTrue(first.isClosed());
        connect("mysqlapi");
        assertFalse(MySQLAPI.MySQLConnection.isClosed());
        MySQLAPI.MySQLDisconnect();
        connect("wrong");
        assertFalse(MySQLAPI.MySQLIsConnected());
        assertNull(MySQLAPI.getResult("SELECT 1"));
        MySQLAPI.executeCommand("SELECT 1");
    }

    @Test
    public void createTableThenUpdateAndQueryRows() throws Exception {
        connect("mysqlapi");
        MySQLAPI plugin = new MySQLAPI();
        MySQLAPI.executeCommand("DROP TABLE IF EXISTS mysqlapi_test");
        plugin.createTable("mysqlapi_test", new String[] {"name varchar(100)"});
        // Creating a table that already exists is expected to print nothing.
        assertEquals("", printed(() -> plugin.createTable("mysqlapi_test", new String[] {"id INT"})));
        PreparedStatement insert = MySQLAPI.MySQLConnection.prepareStatement("INSERT INTO mysqlapi_test VALUES (?)");
        insert.setString(1, "apple");
        insert.executeUpdate();
        MySQLAPI.executeCommand("UPDATE mysqlapi_test SET name = UPPER(name)");
        ResultSet rows = MySQLAPI.getResult("SELECT name FROM mysqlapi_test");
        rows.next();
        assertEquals("APPLE", rows.getString(1));
        assertFalse(rows.next());
        rows.close();
        // Only the unclosed insert statement should still count as active, so this checks that the
        // other calls left no statements open.
        assertEquals(1, ((com.mysql.cj.jdbc.JdbcConnection) MySQLAPI.MySQLConnection).getActiveStatementCount());
        assertNull(MySQLAPI.getResult("SELECT * FROM no_such_table"));
    }
}
