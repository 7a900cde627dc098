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
		config = new File(folder.getRoot(), "plugins/AdvancedJoin/config.yml");
		server = new Server(folder.getRoot());
		server.load(new File("target/classes"));
		// Alice must be an operator before she joins, since the join message colour is chosen from
		// op status when the event fires.
		server.run("op Alice");
		server.run("join Alice 0 64 0");
		server.run("join Bob 1 64 1");
		alice = server.getPlayer("Alice");
		bob = server.getPlayer("Bob");
		alice.messages.clear();
		bob.messages.clear();
	}

	/**
	 * Throws on an empty list, so it is only used where at least one line is certain.
	 */
	private String last(List<String> lines) {
		return lines.get(lines.size() - 1);
	}

	@Test
	public void enableWritesDefaultsAndDisablePrints() {
		// Stopping first is what puts the deactivation line at the end of the log.
		server.stop();
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		assertEquals("&7[&a+&7] ", yaml.getString("Config.JoinPrefix"));
		// getKeys(true) counts section paths as well as leaf keys.
		assertEquals(9, yaml.getKeys(true).size());
		assertEquals("§7[§eAdvancedJoin§7] §fAdvancedJoin of Quillfen was successfully §aactivated§f!", server.consoleLog.get(0));
		assertEquals("§7[§eAdvancedJoin§7] §fAdvancedJoin of Quillfen was successfully §cdeactivated§f!", last(server.consoleLog));
	}

	@Test
	public void infoPanelUnderBothLabels() {
		server.run("Bob /aj");
		server.run("Bob /advancedjoin");
		// Each label prints five lines, so index 5 opens the second panel.
		assertEquals(10, bob.messages.size());
		assertEquals("§7----------§eAdvancedJoin V 1.10.0§7----------", bob.messages.get(5));
	}

	@Test
	public void reloadReadsTheEditedFileUnderBothLabels() throws Exception {
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(config);
		yaml.set("Config.PluginReloaded", "&aFresh");
		yaml.save(config);
		server.run("Alice /ajreload");
		server.run("Alice /advancedjoinreload");
		assertEquals(List.of("§aFresh", "§aFresh"), alice.messages);
	}

	@Test
	public void noReplyWithoutPermissionOrAtTheConsole() {
		int lines = server.consoleLog.size();
		server.run("Bob /ajreload");
		server.run("/aj");
		server.run("/ajreload");
		assertEquals(List.of(), bob.messages);
		assertEquals(lines, server.consoleLog.size());
	}

	@Test
	public void joinMessageColoursOperators() {
		// Alice is an operator and gets §4, while Bob gets §a.
		assertEquals("§7[§a+§7] §4Alice §fhas joined the server!", server.consoleLog.get(1));
		assertEquals("§7[§a+§7] §aBob §fhas joined the server!", server.consoleLog.get(2));
	}

	@Test
	public void quitMessageColoursOperators() {
		// Alice is removed before the quit is broadcast, so only Bob, still online, receives it.
		server.run("quit Alice");
		assertEquals("§7[§c-§7] §4Alice §fhas left the server!", last(bob.messages));
		server.run("quit Bob");
		// With nobody left online, the console log is the only place this message appears.
		assertEquals("§7[§c-§7] §aBob §fhas left the server!", last(server.consoleLog));
	}

	@Test
	public void kickMessageColoursOperatorsOnAFreshConfig() {
		server.run("kick Alice");
		server.run("kick Bob");
		assertEquals(List.of("§7[§c-§7] §4Alice §fwas kicked from the server!", "§7[§c-§7] §aBob §fwas kicked from the server!"),
				server.consoleLog.subList(3, 5));
	}
}
