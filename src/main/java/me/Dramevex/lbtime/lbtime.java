/*
 * Answers the playtime command by reading a player's stored online seconds from a MySQL table and
 * messaging that total, rounded to whole hours, back to the sender. On enable, the plugin writes
 * default connection settings into its config, and each command reads them back to open a fresh
 * JDBC connection. With no argument it looks up the sender's display name; with one argument it
 * looks up the named online player's display name.
 */
package me.Dramevex.lbtime;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class lbtime extends JavaPlugin{
	public final Logger logger = Logger.getLogger("Minecraft");
	
	public static lbtime plugin;
	
	//When plugin is disabled
	public void onDisable() {
		PluginDescriptionFile pdfFile = getDescription();
		this.logger.info(pdfFile.getName() + " has been disabled!");
	}
	
	//When plugin is enabled
	public void onEnable() {
		PluginDescriptionFile pdfFile = getDescription();
		this.logger.info(pdfFile.getName() + " Version " + pdfFile.getVersion() + " has been enabled!");
		// copyDefaults(true) merges the placeholder settings into any missing keys, so the first
		// saveConfig writes a complete file for the admin to edit.
		FileConfiguration config = getConfig();
        config.addDefault("MySQL-Information.Host", "mysql.yourhost.com");
        config.addDefault("MySQL-Information.Database", "Database");
        config.addDefault("MySQL-Information.Name", "MySQLName");
        config.addDefault("MySQL-Information.Password", "MySQLPassword");
        config.addDefault("MySQL-Information.Table", "lb-players");
        config.options().copyDefaults(true);
        saveConfig();
	}
	
	//On Command
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	  {
	    // Only this label is handled; any other label skips straight to returning false.
	    if (commandLabel.equalsIgnoreCase("playtime")) {
	      try
	      {
	    	FileConfiguration config = getConfig();
	    	String host = config.getString("MySQL-Information.Host");
	        String database = config.getString("MySQL-Information.Database");
	        String name = config.getString("MySQL-Information.Name");
	        String password = config.getString("MySQL-Information.Password");
	        String table = config.getString("MySQL-Information.Table");
	        // Loads the MySQL JDBC driver class so DriverManager can resolve the jdbc:mysql URL.
	        Class.forName("com.mysql.jdbc.Driver");
	        Player player = (Player) sender;
	        String playerdis = player.getDisplayName();
	        // The connection is opened per command and closed by try-with-resources on every
	        // return or exception.
	        try (Connection conn = DriverManager.getConnection("jdbc:mysql://" + host + "/" + database, name, password)) {
	        int otime = 0;
		    if(args.length == 0) {
		    	// A table name cannot be a bind parameter, so it is spliced in backticks, while
		    	// the player name is bound.
		    	PreparedStatement stmt = conn.prepareStatement("SELECT onlinetime FROM `" + table + "` WHERE playername = ?");
		    	stmt.setString(1, playerdis);
		    	ResultSet rs = stmt.executeQuery();
		    	
		    	// With no matching row, otime stays 0 and the reply says 0 hours.
		    	if(rs.next()) {
		    		otime = rs.getInt("onlinetime");
		    	}
		    	
		    	// Float division keeps the fraction for rounding: 5400 seconds gives 1.5, which
		    	// rounds to 2, and 5399 gives about 1.4997, which rounds to 1.
		    	int hours = Math.round(otime / 3600f);
		    	player.sendMessage(ChatColor.RED + playerdis + ChatColor.GOLD + "'s playtime is: " + ChatColor.RED + hours + ChatColor.GOLD +" Hours");
		    	return true;
		    } else if(args.length == 1) {
		    	Player targetPlayer = player.getServer().getPlayer(args[0]);
		    	// With no online match, targetPlayer is null, and this call throws the exception
		    	// handled below.
		    	String tplayerdis = targetPlayer.getDisplayName();
		    	PreparedStatement stmt = conn.prepareStatement("SELECT onlinetime FROM `" + table + "` WHERE playername = ?");
		    	stmt.setString(1, tplayerdis);
		    	ResultSet rs = stmt.executeQuery();
		    	
		    	if(rs.next()) {
		    		otime = rs.getInt("onlinetime");
		    	}
		    	
		    	int hours = Math.round(otime / 3600f);
		    	player.sendMessage(ChatColor.RED + tplayerdis + ChatColor.GOLD + "'s playtime is: " + ChatColor.RED + hours + ChatColor.GOLD +" Hours");
		    	// Two or more arguments match neither branch, so they reach the final return
		    	// false.
		    	return true;
		    }
		}
	      }
	      catch (Exception e) {
	    	  System.err.println("Got an exception! ");
	    	  System.err.println(e.getMessage());
	    	  // A target player who is not online gives a NullPointerException.
	    	  if(e instanceof NullPointerException) {
	    		  Player player = (Player) sender;
	    		  player.sendMessage(ChatColor.RED + "Player not found!");
	    	  }
	      }
	    }
	    // After an error or wrong use, false makes Bukkit send the usage text.
	    return false;
	  }
}
