package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's PlayerJoinEvent. */
public class PlayerJoinEvent extends PlayerEvent {
	public PlayerJoinEvent(Player player, String message) {
		super(player, message);
	}

	/**
	 * Unlike Bukkit, there is no getter for the message.
	 */
	public void setJoinMessage(String message) {
		this.message = message;
	}
}
