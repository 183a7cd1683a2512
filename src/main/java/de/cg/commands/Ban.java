/*
 * Implements a permanent ban. The command stores a player's name and reason under their UUID in
 * one YAML file and adds the name to a list kept in a second file. The login listener refuses any
 * UUID that has a stored name. The files, their loaded configurations and the name list are
 * static, so Tempban, Unban and Banlist work on the same in-memory state. The name list decides
 * whether a player already counts as banned, while the login check reads only the UUID entries, so
 * both must be updated together.
 */
package de.cg.commands;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class Ban implements CommandExecutor ,Listener {
		
	
	
	@EventHandler
	public void onLogin( PlayerLoginEvent e) {
		Player p = e.getPlayer();
		UUID uuid = p.getUniqueId();

		// Only the presence of the '.spieler' key is checked here; no other key in the UUID's
		// section is read.
		if (cfg.get(uuid + ".spieler") != null) {
			
			e.disallow(PlayerLoginEvent.Result.KICK_BANNED, "Du wurdes gevabbt! §7Grund:" + cfg.getString(uuid + ".grund"));
		}
		
		
	}
	
	/**
	 * Both configurations are loaded once, when the class is first initialised. Later changes stay
	 * in memory and reach disk only through the save calls.
	 */
	public static File file = new File("plugins/Bans", "banned.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public static File filebanlist = new File("plugins/Bans", "banlist.yml");
	public static FileConfiguration cfgbanlist = YamlConfiguration.loadConfiguration(filebanlist);
	
	/**
	 * Static fields are initialised top to bottom, so this line must stay below cfgbanlist, which
	 * it reads.
	 */
	public static List<String> list = cfgbanlist.getStringList("gebannte_spieler");

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (sender instanceof Player) {
			Player p = (Player) sender;
			String chatpraefix = "§f§lBAN-SYSTEM §7» "; 

				if (p.hasPermission("teamplus")) {
					if (args.length >= 2) {
						if (list == null) {
							list = new ArrayList<String>();
						}

						OfflinePlayer target = Bukkit.getOfflinePlayer(args[0]);
						UUID uuid = target.getUniqueId();

						StringBuilder sb = new StringBuilder();
						// Joins every argument after the name, e.g. "/ban Steve hacking fly" gives
						// " hacking fly", which is trimmed to "hacking fly".
						for (int i = 1; i < args.length; i++) {
							sb.append(" ").append(args[i]);
						}

						// Duplicates are found by the name in the list, not by the UUID in cfg.
						if (!(list.contains(target.getName()))) {
							String reason = sb.toString().trim();
							
							
							String reasonban = "\n§7\n§f§lBANSERVER.EXAMPLE \n§7\n§f§lDu wurdest §4§lPERMANENT §f§lgebannt.\n§f§lGrund » §c" + reason + "\n§7 \n§a§lFORUM : BanServer.example";
							if (target.isOnline()) {
								target.getPlayer().kickPlayer(reasonban);
							}

							
							// The announcement goes to every online player.
							for (Player all : Bukkit.getOnlinePlayers()) {
								all.sendMessage(chatpraefix + "Der Spieler §c" + target.getName() + " Wurde gebannt.");
								all.sendMessage(chatpraefix + "Von "+"§a§l"+ p.getName() );
								all.sendMessage(chatpraefix + "Grund: §c" + reason);
								all.sendMessage(chatpraefix + "Länge: §c §4§lPERMANENT");
							}

							// Keys are the UUID's string form plus a dotted path, e.g.
							// "<uuid>.grund".
							cfg.set(uuid + ".spieler", target.getName());
							cfg.set(uuid + ".grund", reason);

							try {
								cfg.save(file);
							} catch (IOException e1) {
								e1.printStackTrace();
							}

							list.add(target.getName());
							// The list is written back into cfgbanlist before saving, so the file
							// mirrors the in-memory list.
							cfgbanlist.set("gebannte_spieler", list);

							try {
								cfgbanlist.save(filebanlist);
							} catch (IOException e) {
								e.printStackTrace();
							}

						} else {

							p.sendMessage(chatpraefix + "Dieser Spieler ist bereits §c§lgebannt§7.");

						}
					} else {
						p.sendMessage(chatpraefix + "Nutze §c/Ban <Spieler> <Grund> §7| §c§lACHTUNG! PERMANENTER BAN!");
					}
				} else {
					p.sendMessage("§f§lBanServer §8× §eDafür hast du keine Rechte.");
				}
		}
		// Returning true keeps Bukkit from also showing the command's usage text.
		return true;
	}

}
