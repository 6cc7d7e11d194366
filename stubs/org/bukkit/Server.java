// Stand-in for the Bukkit server and the program's start.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final Map<String, Player> players = new HashMap<>();
	private final PluginDescriptionFile description = new PluginDescriptionFile();
	private final JavaPlugin plugin;

	public Server(File plugins, String... names) throws Exception {
		description.load(Server.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getProperty("main")).newInstance();
		plugin.init(description, new FileConfiguration(new File(plugins, description.getName() + "/config.yml")));
		for (String name : names) {
			players.put(name.toLowerCase(), new Player(name, this));
		}
		plugin.onEnable();
	}

	/**
	 * This is an exact, case-insensitive match only; CraftBukkit's getPlayer also matches a name
	 * prefix.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public void run(String line) {
		String[] words = line.split(" ");
		Player player = getPlayer(words[0]);
		String label = words[1].substring(1);
		// Unlike Bukkit, no registered-command check happens, so every line reaches this one
		// plugin.
		if (!plugin.onCommand(player, new Command(), label, Arrays.copyOfRange(words, 2, words.length))) {
			player.sendMessage(description.getProperty("usage").replace("<command>", label));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"), args);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			server.run(in.nextLine());
		}
		server.plugin.onDisable();
	}
}
