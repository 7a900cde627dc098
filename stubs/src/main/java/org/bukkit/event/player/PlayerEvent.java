package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's PlayerEvent: the player, and the message the server broadcasts. */
public class PlayerEvent {
	private final Player player;
	public String message;

	public PlayerEvent(Player player, String message) {
		this.player = player;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}
}
