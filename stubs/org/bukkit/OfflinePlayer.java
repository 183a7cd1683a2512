// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.entity.Player;

public class OfflinePlayer {

	private final String name;

	public OfflinePlayer(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** As on a server in offline mode, the UUID follows from the name alone. */
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	public Player getPlayer() {
		return Bukkit.server.online.get(name);
	}

	public boolean isOnline() {
		return getPlayer() != null;
	}
}
