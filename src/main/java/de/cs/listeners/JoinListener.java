/*
 * Checks each login against the ban records in Ban's shared configuration, keyed by UUID. An
 * expired timed ban is erased, the name is dropped from the ban list and both files are saved, so
 * the login proceeds; an active timed ban or one with no end time rejects the login and shows the
 * reason.
 */
package de.cs.listeners;

import de.cg.commands.Ban;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class JoinListener implements Listener {

	@EventHandler
	public void onLogin(PlayerLoginEvent e) {
		//UUID vom Spieler
		UUID uuid = e.getPlayer().getUniqueId();
		//Prüfen ob zur UUID noch Bann-Daten gespeichert sind.
		if(Ban.cfg.get(uuid+ ".spieler") != null) {
   			Long current = System.currentTimeMillis();
			//Prüfen ob die Endzeit vom Ban schon abgelaufen ist.
			if(Ban.cfg.get(uuid+ ".zeit_unban") != null) {
					// A ban whose end time equals the current millisecond still counts as active;
					// only a strictly earlier end time lifts it.
					if(! (Ban.cfg.getLong(uuid + ".zeit_unban") >= current)) {
						//Daten von gebannten Spieler werden gelöscht und unban.
						Ban.cfg.set(uuid.toString(), null);
						Ban.list.remove(e.getPlayer().getName());
						Ban.cfgbanlist.set("gebannte_spieler", Ban.list);
						
					 // Each save sits in its own try, so a failure writing the ban data does not
					 // stop the list from being saved.
					 try {
						Ban.cfg.save(Ban.file);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					 try {
						Ban.cfgbanlist.save(Ban.filebanlist);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					  
					}else {
						//temp ban divsion
						 Long ban_endzeit = 	Ban.cfg.getLong(uuid + ".zeit_unban");
					  
						    //Restzeit in Sekunden
						    ban_endzeit = (ban_endzeit - current) / 1000L;
						    // E.g. 90061 s left gives 1 day, then 3661 s gives 1 h, then 61 s
						    // gives 1 m, leaving 1 s.
						    Long tage = ban_endzeit/60/60/24;
						    ban_endzeit = ban_endzeit - (tage*24*60*60); 

						    Long stunden = ban_endzeit/60/60;
						    ban_endzeit = ban_endzeit - (stunden*60*60);

						    Long mins = ban_endzeit/60;
						    ban_endzeit = ban_endzeit - (mins*60);
						            
						    Long secs = ban_endzeit;
					  
				  e.disallow(PlayerLoginEvent.Result.KICK_BANNED, "Du wurdest gebannt! Grund:"+ Ban.cfg.getString(uuid + ".grund") +"\nZeit bist zum Unban:"+tage.toString()+"d §a"+stunden.toString()+"h§a"+mins.toString()+"m"+secs.toString()+"s");

				}
			}else {
				//Permanenter Bann
    			e.disallow(PlayerLoginEvent.Result.KICK_BANNED, "\n§7\n§f§lSERVERNAME.EXAMPLE \n§7\n§f§lDu wurdest §4§lPERMANENT §f§lgebannt.\n§f§lGrund » §c" + Ban.cfg.getString(uuid + ".grund") + "\n§7 \n§a§lFORUM : ServerName.example");

			}
		
		}	
	}
}
