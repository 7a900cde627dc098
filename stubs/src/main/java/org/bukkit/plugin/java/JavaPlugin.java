package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bspfsystems.yamlconfiguration.file.FileConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/** Stand-in for the Bukkit API's JavaPlugin: a plug-in's name, its server and its plugins/NAME/config.yml. */
public abstract class JavaPlugin implements Plugin {
	private String name;
	private Server server;
	private File configFile;
	private FileConfiguration config;

	public void init(String name, Server server, File folder) {
		this.name = name;
		this.server = server;
		this.configFile = new File(folder, "config.yml");
		folder.mkdirs();
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public String getName() {
		return name;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * This stub returns null until reloadConfig has run, unlike Bukkit, which loads the config on
	 * the first call.
	 */
	public FileConfiguration getConfig() {
		return config;
	}

	public void reloadConfig() {
		// No defaults from the jar's config.yml are attached here, unlike Bukkit.
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
	}

	public void saveConfig() {
		try {
			config.save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
