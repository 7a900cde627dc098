package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's PlayerQuitEvent. */
public class PlayerQuitEvent extends PlayerEvent {
	public PlayerQuitEvent(Player player, String message) {
		super(player, message);
	}

	/**
	 * Unlike Bukkit, there is no getter for the message.
	 */
	public void setQuitMessage(String message) {
		this.message = message;
	}
}
