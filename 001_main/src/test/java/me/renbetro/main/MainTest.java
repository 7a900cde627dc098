/*
 * Tests one command plug-in end to end through Server. Each test gets a fresh temporary root under
 * target, loads the compiled plug-in from target/classes, makes Alice an operator, and joins Alice
 * and Bob at fixed positions. It then drives the server with typed lines and checks what each
 * player or the console received. Its config file lies in plugins/SecretTeleport under that root,
 * so edit can change it on disk between calls. Server.stop must run before the disable line can be
 * checked.
 */
package me.renbetro.main;

import static org.junit.Assert.*;

import java.io.File;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));
	private Server server;
	private Player alice, bob;
	private File config;

	@Before
	public void start() throws Exception {
		// JavaPlugin.init puts the folder at plugins/<name from plugin.yml>, so this path only
		// holds while that name is SecretTeleport.
		config = new File(folder.getRoot(), "plugins/SecretTeleport/config.yml");
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		server.run("op Alice");
		server.run("join Alice 0 64 0");
		server.run("join Bob 100 70 -50");
		alice = server.getPlayer("Alice");
		bob = server.getPlayer("Bob");
		// Each join is broadcast to every online player, so Alice already holds two join lines and
		// Bob one; clearing them lets the tests compare whole lists.
		alice.messages.clear();
		bob.messages.clear();
	}

	/**
	 * Reads the file as it is on disk, changes one string key and writes it back, so the next load
	 * or reload sees the change.
	 */
	private void edit(String key, String value) throws Exception {
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		yaml.set(key, value);
		yaml.save(config);
	}

	@Test
	public void enableWritesDefaultsKeepingUserValuesAndDisablePrints() throws Exception {
		edit("Config.NoPermission", "&cNo");
		// A second Server on the same root reads the config.yml the first one wrote, so the edited
		// value has to survive a new enable. Its consoleLog starts empty, which leaves exactly the
		// two lines checked below.
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		server.stop();
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		assertEquals("&cNo", yaml.getString("Config.NoPermission"));
		// getKeys(true) counts section paths as well as leaf keys.
		assertEquals(6, yaml.getKeys(true).size());
		assertEquals(List.of("§7[§cSecretTeleport§7] §fSecretTeleport of Vendrake has been successfully §aactivated§f!",
				"§7[§cSecretTeleport§7] §fSecretTeleport of Vendrake has been successfully §cdeactivated§f!"), server.consoleLog);
	}

	@Test
	public void infoPanelUnderBothLabels() {
		server.run("Bob /st");
		server.run("Bob /secretteleport");
		// Both labels print the same panel, five lines each, so index 5 is the first line of the
		// second panel.
		assertEquals(10, bob.messages.size());
		assertEquals("§7----------§cSecretTeleport V 1.6.0§7-----------", bob.messages.get(5));
		assertEquals("§cName: §8SecretTeleport", bob.messages.get(6));
	}

	@Test
	public void teleportMovesToTheTarget() {
		// The lower-case name still finds Bob, because players are stored and looked up in lower
		// case.
		server.run("Alice /tp bob");
		assertEquals(List.of(100.0, 70.0, -50.0), List.of(alice.x, alice.y, alice.z));
		assertEquals(List.of("§7[§cSecretTeleport§7] §fSuccessfully teleported to Bob"), alice.messages);
	}

	@Test
	public void teleportRefusals() {
		server.run("Bob /tp Alice");
		// Each refusal is followed by the usage line that Server.dispatch sends after onCommand
		// returns false.
		assertEquals(List.of("§7[§cSecretTeleport§7] §fYou may §cnot", "/tp [Player]"), bob.messages);
		server.run("Alice /tp");
		assertEquals(List.of("§7[§cSecretTeleport§7] §fError! Use /tp [Player]", "/tp [Player]"), alice.messages);
		server.run("Alice /tp Carol");
		// Index 2, because the bare /tp above already left two lines.
		assertEquals("§7[§cSecretTeleport§7] §fThis player does not exist", alice.messages.get(2));
		// Neither refusal moves anyone: Alice stays at 0 and Bob at 100.
		assertEquals(List.of(0.0, 100.0), List.of(alice.x, bob.x));
	}

	@Test
	public void reloadReadsTheEditedFileUnderBothLabels() throws Exception {
		// The edit goes in before either reload, so both labels must read the file again instead
		// of a value kept in memory.
		edit("Config.PluginReloaded", "&aFresh");
		server.run("Alice /streload");
		server.run("Alice /secretteleportreload");
		assertEquals(List.of("§aFresh", "§aFresh"), alice.messages);
	}

	@Test
	public void noReplyWithoutPermissionOrAtTheConsole() {
		// The log already holds the activation and join lines, so only growth after this point
		// counts.
		int lines = server.consoleLog.size();
		server.run("Bob /streload");
		server.run("/st");
		server.run("/streload");
		assertEquals(List.of(), bob.messages);
		assertEquals(lines, server.consoleLog.size());
	}
}
