package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for the Bukkit API's PlayerKickEvent. */
public class PlayerKickEvent extends PlayerEvent {
	public PlayerKickEvent(Player player, String message) {
		super(player, message);
	}

	/**
	 * This stub has no kick reason or cancelling, unlike Bukkit.
	 */
	public void setLeaveMessage(String message) {
		this.message = message;
	}
}
