/*
 * Loads each plug-in from its plugin.yml into its own class loader and maps command labels and
 * aliases to it. It then turns typed lines into commands, joins, quits and kicks.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for a Minecraft server with the Bukkit API: loads plug-ins by their plugin.yml, each in its own
 * class loader, and takes typed console lines (see README).
 */
public class Server {
	private final File root;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	public final Set<String> ops = new HashSet<>();
	public final List<String> consoleLog = new ArrayList<>();
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			consoleLog.add(message);
			System.out.println(message);
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	public Server(File root) {
		this.root = root;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			server.run(line);
		}
		server.stop();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		YamlConfiguration description = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.findResource("plugin.yml").openStream()));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getString("main")).getDeclaredConstructor().newInstance();
		String name = description.getString("name");
		plugin.init(name, this, new File(root, "plugins/" + name));
		pluginManager.plugins.put(name, plugin);
		for (String label : description.getConfigurationSection("commands").getKeys(false)) {
			Command command = new Command(plugin, description.getString("commands." + label + ".usage"));
			commands.put(label, command);
			for (String alias : description.getStringList("commands." + label + ".aliases")) {
				commands.put(alias, command);
			}
		}
		plugin.onEnable();
	}

	public void stop() {
		pluginManager.plugins.values().forEach(JavaPlugin::onDisable);
	}

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].startsWith("/")) {
			dispatch(console, words, 0);
		} else if (words[0].equals("list")) {
			for (Player player : players.values()) {
				console.sendMessage(player.getDisplayName() + (player.isOp() ? " (op)" : "") + " at " + player.x + " " + player.y + " " + player.z);
			}
		} else if (words[0].equals("join")) {
			Player player = new Player(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			players.put(words[1].toLowerCase(), player);
			broadcast(new PlayerJoinEvent(player, words[1] + " joined the game"));
		} else if (words[0].equals("op")) {
			ops.add(words[1].toLowerCase());
		} else {
			boolean leaving = words[0].equals("quit") || words[0].equals("kick");
			Player player = getPlayer(words[leaving ? 1 : 0]);
			if (player == null) {
				console.sendMessage("No player online: " + line);
			} else if (leaving) {
				players.remove(words[1].toLowerCase());
				String message = player.getDisplayName() + " left the game";
				broadcast(words[0].equals("quit") ? new PlayerQuitEvent(player, message) : new PlayerKickEvent(player, message));
			} else {
				dispatch(player, words, 1);
			}
		}
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + label);
		} else if (!command.owner.onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length)) && command.usage != null) {
			sender.sendMessage(command.usage.replace("<command>", label));
		}
	}

	/**
	 * A message set to null is still sent here as null, to the console and to each player, unlike
	 * Bukkit, which shows no join or quit message when it is null.
	 */
	private void broadcast(PlayerEvent event) {
		pluginManager.callEvent(event);
		console.sendMessage(event.message);
		players.values().forEach(player -> player.sendMessage(event.message));
	}
}
