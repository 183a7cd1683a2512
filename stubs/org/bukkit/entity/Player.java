// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player extends OfflinePlayer implements CommandSender {

	public Player(String name) {
		super(name);
	}

	/** No permission is declared anywhere, so only operators hold one. */
	public boolean hasPermission(String permission) {
		return Bukkit.server.ops.contains(getName());
	}

	public void sendMessage(String message) {
		Bukkit.server.out.println("[" + getName() + "] " + message);
	}

	public void kickPlayer(String message) {
		Bukkit.server.online.remove(getName());
		Bukkit.server.out.println(getName() + " kicked: " + message);
	}
}
