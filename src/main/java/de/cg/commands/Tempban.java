/*
 * Bans a player for a set time. It checks the amount and the unit, kicks the target if online and
 * broadcasts the ban. It then writes the same name and reason entries as Ban, plus an unban moment
 * in epoch milliseconds, under the target's UUID. It reuses Ban's static configurations and name
 * list, so a timed ban also blocks a second ban and appears in Banlist.
 */
package de.cg.commands;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Tempban implements CommandExecutor {
	
	/**
	 * Accepted unit words. Matching is exact and case-sensitive, and each entry has a case in the
	 * switch below, so zeit is always set once this check passes.
	 */
	ArrayList<String> timeUnits = new ArrayList<String>(Arrays.asList("months" , "month"  , "weeks" , "week" , "w" , "day" , "days" , "d" , "hours" , "hour" , "h" , "minutes" , "minute" , "min" , "m" , "seconds" , "second" , "sec" , "s"));

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("teamplus")) {
			
				// Needs a name, an amount, a unit and at least one reason word, e.g. "/tempban
				// Steve 2 h griefing".
				if(args.length >= 4) {

					if(Ban.list == null) {
						Ban.list = new ArrayList<String>();
					}
					
					
					OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
					String timeIntStr = args[1];
					String timeStr = args[2];

					
					if(NumberUtils.isNumber(timeIntStr)) {

						int timeInt = NumberUtils.toInt(timeIntStr);
						// Zero, negative amounts and those that are no int (1.5, 0x10, too large:
						// toInt gives 0) get the usage message.
						if(timeInt > 0) {
							if(timeUnits.contains(timeStr)) {
								
								UUID uuid = target.getUniqueId();
								
								StringBuilder sb = new StringBuilder();
								for(int j = 3; j < args.length; j++) {
									sb.append(" ").append(args[j]);
								}
								
								
								// As in Ban, the already-banned check uses the name list, not the
								// UUID entries.
								if(!(Ban.list.contains(target.getName()))) {
									
									String reason = sb.toString().trim();
									String reasonban = "wurdest Grund" + reason;
									
									if(target.isOnline()) {
										target.getPlayer().kickPlayer(reasonban);
									}
									

									
									
									// Millisecond length of each unit; a month is fixed at 30
									// days. Because these are Long, timeInt * m is computed in
									// long arithmetic, so large amounts do not overflow int.
									Long s = 1000L;
									Long m = s * 60L;
									Long h = m * 60L;
									Long d = h * 24L;
									Long w = d * 7L;
									Long mo = d * 30L;
									
									Long currentTime = System.currentTimeMillis();
									
									String zeit = null;
									
									switch (timeStr) {
									// For "2 h": 2 * 3,600,000 = 7,200,000 ms is added to the
									// current time, and the absolute unban moment is stored. zeit
									// holds '&' colour codes that are converted for chat when
									// broadcast.
									case "minute" : case "m" : case "min" : case "minutes": Ban.cfg.set(uuid + ".zeit_unban", currentTime + timeInt * m); zeit = "Minute&8/&an"; break;
									case "hours" : case "hour" : case "h" : Ban.cfg.set(uuid + ".zeit_unban", currentTime + timeInt * h); zeit = "Stunde&8/&an"; break;
									case "days" : case "day" : case "d" : Ban.cfg.set(uuid + ".zeit_unban", currentTime + timeInt * d); zeit = "Tag&8/&ae"; break;
									case "weeks" : case "week" : case "w" : Ban.cfg.set(uuid + ".zeit_unban", currentTime + timeInt * w); zeit = "Woche&8/&an"; break;
									case "seconds" : case "second" : case "s" : case "sec" : Ban.cfg.set(uuid + ".zeit_unban", currentTime + timeInt * s); zeit = "Sekunde&8/&an"; break;
									case "months" : case "month" : Ban.cfg.set(uuid + ".zeit_unban", currentTime + timeInt * mo); zeit = "Monat&8/&ae"; break;
									}
									Bukkit.broadcastMessage(" ");
									Bukkit.broadcastMessage("der spieler §a" + target.getName() + "wurde gebannt gebannt.");
									// Shows the amount as typed plus the coloured unit, e.g. "2
									// Stunde/n".
									Bukkit.broadcastMessage("Zeit " + timeIntStr + (" ") + ChatColor.translateAlternateColorCodes('&', zeit));
									Bukkit.broadcastMessage("Grund" + reason);
									Bukkit.broadcastMessage(" ");
									
									
								
									Ban.cfg.set(uuid + ".spieler", target.getName());
									Ban.cfg.set(uuid + ".grund" , reason);
									

									try {
									Ban.cfg.save(Ban.file);
									}catch (IOException e) {
										
										e.printStackTrace();
									}
									
									// Same bookkeeping as Ban: the name goes into the list, the
									// list is written into cfgbanlist, and the file is saved.
									Ban.list.add(target.getName());
									Ban.cfgbanlist.set("gebannte_spieler", Ban.list);
									
									try {
										Ban.cfgbanlist.save(Ban.filebanlist);
									}catch (IOException e) {
										e.printStackTrace();
									}
								}else {
									p.sendMessage("Spieler ist bereits gebannt.");
								}
								
								
							}else {
								p.sendMessage("Falsche Zeitangabe.");
							}
							
							
						}else {
							p.sendMessage("Nutze /Tempban spieler zeit grund");
						}
					}else {
						p.sendMessage("Nutze /Tempban spieler zeit grund");
					}
					
				}else {
					p.sendMessage("Nutze /Tempban spieler zeit grund");
				}
				
			}else {
				p.sendMessage("Keine Rechte tmm");
			}
			
		}
		return true;
	}

}
