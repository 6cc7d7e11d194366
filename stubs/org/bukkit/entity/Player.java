// Stand-in for Bukkit's Player: messages go to standard output.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Server server;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	/**
	 * Fixed name; Bukkit's display name can be changed.
	 */
	public String getDisplayName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
