/*
 * Broadcasts colored join, quit and kick messages built from config strings, and answers info and
 * reload commands. On enable, initConfig writes the default texts before the listeners are
 * registered, so every key the handlers read exists by then. Each handler rereads its strings from
 * getConfig when its event fires, so a reload command changes later messages without a restart.
 * Operators get their name in dark red (§4), and everyone else gets it in green (§a).
 */
package me.renbetro.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	public void onEnable() {
		// Defaults are set up before registerEvents, so no handler can fire while the config still
		// lacks its keys.
		initConfig();
		this.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getConsoleSender().sendMessage("§7[§eAdvancedJoin§7] §fAdvancedJoin of Quillfen was successfully §aactivated§f!");
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§7[§eAdvancedJoin§7] §fAdvancedJoin of Quillfen was successfully §cdeactivated§f!");
	}
	
	private void initConfig() {
		// Reloading first means saveConfig merges the defaults with what is already on disk. With
		// copyDefaults on, only missing keys are filled in, and values a server owner edited stay
		// as they are.
		this.reloadConfig();
		this.getConfig().options().copyDefaults(true);
		
		this.getConfig().addDefault("Config.PluginReloaded", "&7[&eAdvancedJoin&7] &fPlugin reloaded!");
		this.getConfig().addDefault("Config.OPPlayerJoinedServer", " &fhas joined the server!");
		this.getConfig().addDefault("Config.NOOPPlayerJoinedServer", " &fhas joined the server!");
		this.getConfig().addDefault("Config.OPPlayerLeftServer", " &fhas left the server!");
		this.getConfig().addDefault("Config.NOOPPlayerLeftServer", " &fhas left the server!");
		this.getConfig().addDefault("Config.OPPlayerWasKicked", " &fwas kicked from the server!");
		this.getConfig().addDefault("Config.JoinPrefix", "&7[&a+&7] ");
		this.getConfig().addDefault("Config.LeavePrefix", "&7[&c-&7] ");
		
		this.saveConfig();
	}
	
	/**
	 * Dispatches on the alias actually typed, not the command name. aj and advancedjoin print the
	 * same info box, and ajreload and advancedjoinreload reread the config. Any other label, or a
	 * reload attempt without aj.reload, still returns true and sends no reply.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if (label.equalsIgnoreCase("aj")) {
				player.sendMessage("§7----------§eAdvancedJoin V 1.10.0§7----------");
				player.sendMessage("§eName: §8AdvancedJoin");
				player.sendMessage("§eVersion: §81.10.0");
				player.sendMessage("§eAuthor: §8Quillfen");
				player.sendMessage("§7-------------------------------------");
			}
			if (label.equalsIgnoreCase("advancedjoin")) {
				player.sendMessage("§7----------§eAdvancedJoin V 1.10.0§7----------");
				player.sendMessage("§eName: §8AdvancedJoin");
				player.sendMessage("§eVersion: §81.10.0");
				player.sendMessage("§eAuthor: §8Quillfen");
				player.sendMessage("§7-------------------------------------");
			}
			if(sender.hasPermission("aj.reload")) {
				if (label.equalsIgnoreCase("ajreload")) {
					// Looks up this plugin by its own name. reloadConfig replaces the in-memory
					// config, so the getConfig call below already returns the reloaded
					// PluginReloaded text.
					Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(this.getName());
					plugin.reloadConfig();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.PluginReloaded")));
				}
				if (label.equalsIgnoreCase("advancedjoinreload")) {
					Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(this.getName());
					plugin.reloadConfig();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.PluginReloaded")));
				} 
			}
			return true;
		}
		// Only console senders get false, which makes Bukkit send the command's usage text, if any.
		return false;
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onJoin(PlayerJoinEvent event) {
		// The message is the prefix, then a color code, then the display name, then the suffix,
		// with each & code in the config strings turned into a § code. With the defaults, a non-op
		// shown as X yields §7[§a+§7] §aX §fhas joined the server!
		Player player = event.getPlayer();
		String joiner = event.getPlayer().getDisplayName();
			if (player.isOp()) {
				event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.JoinPrefix"))+"§4" + joiner + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.OPPlayerJoinedServer")));
			} else {
				event.setJoinMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.JoinPrefix"))+"§a" + joiner + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.NOOPPlayerJoinedServer")));
			}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		String leaver = event.getPlayer().getDisplayName();
		// Mirrors onJoin, using LeavePrefix and the left-server texts for op and non-op players.
		if (player.isOp()) {
			event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.LeavePrefix"))+"§4" + leaver + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.OPPlayerLeftServer")));
		}else {
			event.setQuitMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.LeavePrefix"))+"§a" + leaver + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.NOOPPlayerLeftServer")));
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onKick(PlayerKickEvent event) {
		Player player = event.getPlayer();
		String kicked = event.getPlayer().getDisplayName();
		// Both branches append the same OPPlayerWasKicked suffix, so only the name color depends
		// on op status.
		if (player.isOp()) {
			event.setLeaveMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.LeavePrefix"))+"§4" + kicked + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.OPPlayerWasKicked")));
		}else {
			event.setLeaveMessage(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.LeavePrefix"))+"§a" + kicked + ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("Config.OPPlayerWasKicked")));
		}
	}
}
