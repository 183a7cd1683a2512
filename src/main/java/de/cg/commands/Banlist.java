/*
 * Shows players with the permission the names stored under "gebannte_spieler" in Ban's shared list
 * configuration and their count, or a notice when the list is empty.
 */
package de.cg.commands;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Banlist implements CommandExecutor {
	
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("teamplus")) {
				// Reads the in-memory configuration held by Ban, so changes from the other
				// commands show up even if their save to disk failed.
				List<String> list = Ban.cfgbanlist.getStringList("gebannte_spieler");
				// Strips the brackets of the list's text form, e.g. "[Alex, Sam]" becomes "Alex,
				// Sam".
				String liststring = list.toString().replace("[", "").replace("]", "");
				if(list.size() != 0) {
				
				p.sendMessage(" ");
				p.sendMessage("Folgende Spieler sind gebannt");
				p.sendMessage(" ");
				p.sendMessage("§c" + liststring);
				p.sendMessage(" ");
				p.sendMessage("Spieler" + list.size());
				p.sendMessage(" ");
				}else {
					p.sendMessage("wurden noch keine Spieler gebannt.");
				}
			}else {
				p.sendMessage("Keine Rechte");
			} 
			
	}
		return true;
	}
}
