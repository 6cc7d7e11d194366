package me.Dramevex.lbtime;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class lbtimeTest {
	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	@Test
	public void firstStartWritesPlaceholders() throws Exception {
		Path config = plugins.getRoot().toPath().resolve("lbtime/config.yml");
		new Server(plugins.getRoot());
		String settings = new String(Files.readAllBytes(config));
		for (String value : "mysql.yourhost.com,Database,MySQLName,MySQLPassword,lb-players".split(",")) {
			assertTrue(settings.contains(": " + value + "\n"));
		}
	}
}
