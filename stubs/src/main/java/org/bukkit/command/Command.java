package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Bukkit API's Command: the plug-in that owns it and its usage from plugin.yml. */
public class Command {
	public final JavaPlugin owner;
	public final String usage;

	public Command(JavaPlugin owner, String usage) {
		this.owner = owner;
		this.usage = usage;
	}
}
