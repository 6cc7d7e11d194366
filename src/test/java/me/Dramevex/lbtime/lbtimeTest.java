/*
 * Runs the plugin end to end against a local MySQL database: the first Server start writes a
 * default config, which the test checks and rewrites, then it fills `lb-players`, restarts with
 * two players, sends four /playtime commands and compares captured standard output.
 */
package me.Dramevex.lbtime;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class lbtimeTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	@Test
	public void playtime() throws Exception {
		Path config = plugins.getRoot().toPath().resolve("lbtime/config.yml");
		new Server(plugins.getRoot());
		String settings = new String(Files.readAllBytes(config));
		for (String value : "mysql.yourhost.com,Database,MySQLName,MySQLPassword,lb-players".split(",")) {
			assertTrue(settings.contains(": " + value + "\n"));
		}
		// The host becomes localhost and the values Database, MySQLName and MySQLPassword each
		// become lbtime, while lb-players stays as the table name.
		Files.write(config, settings.replace("mysql.yourhost.com", "localhost").replaceAll(": (D|M).*", ": lbtime").getBytes());
		Connection conn = DriverManager.getConnection("jdbc:mysql://localhost/lbtime", "lbtime", "lbtime");
		conn.createStatement().execute("CREATE OR REPLACE TABLE `lb-players` (playername TEXT, onlinetime INT)");
		PreparedStatement insert = conn.prepareStatement("INSERT INTO `lb-players` VALUES (?, ?), (?, ?)");
		insert.setString(1, "Alice");
		insert.setInt(2, 5400);
		insert.setString(3, "Bob");
		insert.setInt(4, 1800);
		insert.execute();
		Server server = new Server(plugins.getRoot(), "Alice", "Bob");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server.run("Alice /playtime");
		server.run("Alice /playtime bob");
		server.run("Alice /playtime Carol");
		server.run("Alice /playtime a b");
		// 5400 s is 1.5 h and 1800 s is 0.5 h, yet 2 and 1 are expected, so halves round upward;
		// lowercase bob still finds Bob.
		assertEquals("Alice: §cAlice§6's playtime is: §c2§6 Hours\nAlice: §cBob§6's playtime is: §c1§6 Hours\nAlice: §cPlayer not found!\nAlice: /playtime [player]\nAlice: /playtime [player]\n", out.toString("UTF-8"));
		// The HAVING row exists only if fewer than three server processes remain, this connection
		// included, so connections opened by the plugin must be closed.
		assertTrue(conn.createStatement().executeQuery("SELECT 1 FROM information_schema.PROCESSLIST HAVING COUNT(*) < 3").next());
		conn.close();
	}
}
