// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

import server.ConsoleServer;

public final class Bukkit {

	/** The running server; the console server sets it when it starts. */
	public static ConsoleServer server;

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	/** A copy, so a caller that loops over it may kick a player. */
	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(server.online.values());
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player player = server.online.get(name);
		return player != null ? player : new OfflinePlayer(name);
	}

	public static void broadcastMessage(String message) {
		for (Player player : getOnlinePlayers()) {
			player.sendMessage(message);
		}
	}
}
