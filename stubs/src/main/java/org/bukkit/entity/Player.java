package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

/** Stand-in for the Bukkit API's Player: a name, a position and the messages it was sent. */
public class Player implements CommandSender {
	private final String name;
	public double x, y, z;
	public final List<String> messages = new ArrayList<>();

	public Player(String name, double x, double y, double z) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return Bukkit.getServer().ops.contains(name.toLowerCase());
	}

	/**
	 * Permission here is op status alone, unlike Bukkit, where permission defaults and attachments
	 * also count.
	 */
	public boolean hasPermission(String permission) {
		return isOp();
	}

	public void teleport(Player target) {
		x = target.x;
		y = target.y;
		z = target.z;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[to " + name + "] " + message);
	}
}
