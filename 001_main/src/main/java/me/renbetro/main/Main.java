/*
 * A Bukkit plugin that answers player commands only. Two labels print an info banner, "tp" moves
 * the sender to a named online player if they hold st.tp, and two reload labels reread the config
 * for holders of st.rl. Message text lives under the Config keys, with '&' turned into color codes
 * at send time, so initConfig has to run on enable before any command reads those keys.
 */
package me.renbetro.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	
	public void onEnable () {
		initConfig();
		Bukkit.getConsoleSender().sendMessage("§7[§cSecretTeleport§7] §fSecretTeleport of Vendrake has been successfully §aactivated§f!");
	}
	
	public void onDisable () {
		Bukkit.getConsoleSender().sendMessage("§7[§cSecretTeleport§7] §fSecretTeleport of Vendrake has been successfully §cdeactivated§f!");
	}

	/**
	 * reloadConfig first loads the file from disk, then copyDefaults with addDefault fills in only
	 * missing keys, and saveConfig writes them back, so edited messages are kept and deleted ones
	 * come back.
	 */
	private void initConfig() {
		reloadConfig();
		getConfig().options().copyDefaults(true);
		getConfig().addDefault("Config.PlayerDoesNotExist", "&7[&cSecretTeleport&7] &fThis player does not exist");
		getConfig().addDefault("Config.PlayerNotFound", "&7[&cSecretTeleport&7] &fError! Use /tp [Player]");
		getConfig().addDefault("Config.NoPermission", "&7[&cSecretTeleport&7] &fYou may &cnot");
		getConfig().addDefault("Config.PlayerTeleported", "&7[&cSecretTeleport&7] &fSuccessfully teleported to ");
		getConfig().addDefault("Config.PluginReloaded", "&7[&cSecretTeleport&7] &fPlugin reloaded");
		saveConfig();
	}	

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and other non-player senders skip everything and get false.
		if(sender instanceof Player) {
			
			Player player = (Player)sender;
			
			// The label is the alias actually typed, compared ignoring case; each if below is
			// tested in turn, not as an else-chain.
			if (label.equalsIgnoreCase("st")) {
				player.sendMessage("§7----------§cSecretTeleport V 1.6.0§7-----------");
				player.sendMessage("§cName: §8SecretTeleport");
				player.sendMessage("§cVersion: §81.6.0");
				player.sendMessage("§cAuthor: §8Vendrake");
					player.sendMessage("§7---------------------------------------");
		}
				if (label.equalsIgnoreCase("secretteleport")) {
					player.sendMessage("§7----------§cSecretTeleport V 1.6.0§7-----------");
					player.sendMessage("§cName: §8SecretTeleport");
					player.sendMessage("§cVersion: §81.6.0");
					player.sendMessage("§cAuthor: §8Vendrake");
						player.sendMessage("§7---------------------------------------");
			}		
				if (label.equalsIgnoreCase("tp")) {
					if(!(player.hasPermission("st.tp"))) {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.NoPermission")));
						// Returning false lets Bukkit also show the command's usage text.
						return false;
					}
					if (args.length == 1) {
						String Name = args [0];
						// getPlayer returns null when no online player matches, which selects the
						// not-exist message.
						if (Bukkit.getPlayer(Name) != null) {
							Player target = Bukkit.getPlayer(Name);
							String targetName = target.getDisplayName();
							player.teleport(target);
							// The display name is appended after the configured text, so the
							// default message should end with a space.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.PlayerTeleported")) + targetName);
							return true;
						}
						else {
							// This path falls through to return true, so no usage text follows.
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.PlayerDoesNotExist")));
						}
					}
					else {
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.PlayerNotFound")));
						return false;
					}
			}
				// Players without st.rl get no reply for the reload labels; execution just reaches
				// return true.
				if (player.hasPermission("st.rl")) {
					if (label.equalsIgnoreCase("streload")) {
						// Looking up the plugin by its own name yields this instance, so the next
						// line's getConfig sees the reloaded values.
						Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(getName());
						plugin.reloadConfig();
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.PluginReloaded")));
					}
					if (label.equalsIgnoreCase("secretteleportreload")) {
						Plugin plugin = Bukkit.getServer().getPluginManager().getPlugin(getName());
						plugin.reloadConfig();
						player.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.PluginReloaded")));
					}
				}
				return true;
			} 
		return false;
	}
}
