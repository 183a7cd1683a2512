/*
 * Relays a staff-chat message: a player holding teamplus has the arguments joined and sent,
 * prefixed with their name, to each online player holding teamplus, themselves included.
 * Non-player senders get no reply, and every path returns true.
 */
package de.cg.commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import de.cg.main.Main;

/**
 * Handles /sc, the team's staff chat: the message reaches every online player with "teamplus".
 */
public class SC implements CommandExecutor {

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			String chatpraefix = "§f§lSTAFF-CHAT §7» ";
			if(p.hasPermission("teamplus")) {
				if(args.length >= 1) {
					// Joins the words with single spaces, e.g. args ["Bob", "spammt"] give "Bob
					// spammt".
					String message = String.join(" ", args);
					for(Player all : Bukkit.getOnlinePlayers()) {
						if(all.hasPermission("teamplus")) {
							all.sendMessage(chatpraefix + "§a" + p.getName() + " §7» §f" + message);
						}
					}
				}else {
					p.sendMessage(chatpraefix + "Nutze /sc <Nachricht>");
				}
			}else {
				p.sendMessage(Main.noperm);
			}
		}
		return true;
	}
}
