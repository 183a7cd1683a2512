/*
 * Lifts a ban by deleting the target's whole UUID section from the ban file, which drops the name,
 * the reason and any unban time. It also removes the name from the shared list and then saves both
 * files.
 */
package de.cg.commands;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Unban implements CommandExecutor {

	@SuppressWarnings("deprecation")
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("teamplus")) {
				if(args.length == 1) {
					
					OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
					UUID uuid = target.getUniqueId();
					String uuidString = uuid.toString();
					
					// Tests the UUID section, not the name list, so the name list plays no part in
					// whether the unban proceeds.
					if(!(Ban.cfg.contains(uuidString))) {
						p.sendMessage("Spieler ist nicht gebannt.");
					}else {
						p.sendMessage("hast den Spieler " + target.getName());
						// Setting the section to null removes every key beneath it.
						Ban.cfg.set(uuidString, null);
						// Removes only the first equal string, and matching is case-sensitive.
						Ban.list.remove(target.getName());
						Ban.cfgbanlist.set("gebannte_spieler", Ban.list);
						
						// Each save runs on its own: a failure is only printed, and the other file
						// is still written.
						try {
							Ban.cfg.save(Ban.file);
						}catch (IOException e) {
							e.printStackTrace();
						}
						
						try {
							Ban.cfgbanlist.save(Ban.filebanlist);
						} catch (IOException e) {
							 e. printStackTrace();
						}
					}
					
				}else {
					p.sendMessage("Nutze /unban Spieler");
				}
			}else {
				p.sendMessage("keine rechte tmm");
			}
		}
		return true;
	}

}
