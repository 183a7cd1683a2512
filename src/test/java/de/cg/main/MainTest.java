/*
 * Runs end-to-end tests of the ban and staff-chat commands: each test feeds console lines to a
 * fresh ConsoleServer, collects everything printed in one buffer, and checks both that text and
 * the YAML files Ban saves. start must run before each test because Ban keeps its configurations
 * and list in static fields that outlive a server. run clears the buffer, so each call returns
 * only the output of its own lines. Saved entries are looked up by the UUID derived from a
 * player's name.
 */
package de.cg.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import de.cg.commands.Ban;
import server.ConsoleServer;

/** Drives the plug-in through the console server, in target/server (see the pom). */
class MainTest {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private ConsoleServer server;

	/** A fresh server with no bans: the ban files go, and Ban loads them again as at a restart. */
	@BeforeEach
	void start() throws Exception {
		// Deleting the files first means the reloads below read nothing, so bans saved by an
		// earlier test are not seen.
		Ban.file.delete();
		Ban.filebanlist.delete();
		Ban.cfg = YamlConfiguration.loadConfiguration(Ban.file);
		Ban.cfgbanlist = YamlConfiguration.loadConfiguration(Ban.filebanlist);
		Ban.list = Ban.cfgbanlist.getStringList("gebannte_spieler");
		// The print stream flushes on each line, so the buffer holds all output by the time run
		// reads it.
		server = new ConsoleServer(new PrintStream(out, true, StandardCharsets.UTF_8));
	}

	private String run(String... lines) throws Exception {
		out.reset();
		// Each string becomes one console line, read in order until the reader is exhausted.
		server.run(new BufferedReader(new StringReader(String.join("\n", lines))));
		return out.toString(StandardCharsets.UTF_8);
	}

	private static FileConfiguration saved(File file) {
		return YamlConfiguration.loadConfiguration(file);
	}

	/**
	 * The assertions read entries as "<uuid>.grund" or "<uuid>.zeit_unban", so this must give the
	 * same id for a name each time.
	 */
	private static String uuid(String name) {
		return Bukkit.getOfflinePlayer(name).getUniqueId().toString();
	}

	@Test
	void banKicksAnnouncesToAllAndRefusesTheNextLogin() throws Exception {
		String output = run("op Admin", "join Admin", "join Eve", "join Bob", "Admin /ban Bob cheating with hacks");
		assertTrue(output.contains("Bob kicked: \n§7\n§f§lBANSERVER.EXAMPLE"));
		for (String player : List.of("Admin", "Eve")) {
			assertTrue(output.contains("[" + player + "] §f§lBAN-SYSTEM §7» Der Spieler §cBob Wurde gebannt.\n"
					+ "[" + player + "] §f§lBAN-SYSTEM §7» Von §a§lAdmin\n"
					+ "[" + player + "] §f§lBAN-SYSTEM §7» Grund: §ccheating with hacks\n"
					+ "[" + player + "] §f§lBAN-SYSTEM §7» Länge: §c §4§lPERMANENT\n"));
		}
		assertFalse(output.contains("bereits"));
		// No line is addressed to Bob, so he is off the online list before the announcement goes
		// out.
		assertFalse(output.contains("[Bob]"));
		assertEquals("cheating with hacks", saved(Ban.file).getString(uuid("Bob") + ".grund"));
		assertEquals(List.of("Bob"), saved(Ban.filebanlist).getStringList("gebannte_spieler"));
		String login = run("join Bob");
		assertTrue(login.startsWith("Bob refused: \n§7\n§f§lSERVERNAME.EXAMPLE"));
		assertTrue(login.contains("gebannt.\n§f§lGrund » §ccheating with hacks\n"));
	}

	@Test
	void tempbanRefusesWithTheTimeLeftUntilItIsOver() throws Exception {
		String output = run("op Admin", "join Admin", "join Carl", "Admin /tempban Carl 2 d spamming", "join Carl",
				"Admin /tempban Dan 1 s spam", "join Dan");
		assertTrue(output.contains("Carl kicked: wurdest Grundspamming\n"));
		assertTrue(output.contains("[Admin] Zeit 2 Tag§8/§ae\n"));
		// Two days less the few milliseconds between command and login show as 1d 23h 59m 59s.
		assertTrue(output.contains("Carl refused: Du wurdest gebannt! Grund:spamming\nZeit bist zum Unban:1d §a23h§a59m59s\n"));
		assertTrue(output.contains("Dan refused: Du wurdest gebannt! Grund:spam\n"));
		// Sleeps past Dan's one-second ban.
		Thread.sleep(1100);
		assertEquals("Dan joined\n", run("join Dan"));
		// Dan's expired ban is gone from the file after the login that found it over, while the
		// list still holds only Carl.
		assertFalse(saved(Ban.file).contains(uuid("Dan")));
		assertEquals(List.of("Carl"), saved(Ban.filebanlist).getStringList("gebannte_spieler"));
	}

	@Test
	void tempbanUnitsSetTheEndTime() throws Exception {
		run("op Admin", "join Admin");
		// Each key is both the player name and the unit word, so every pass bans a different
		// player. The values are milliseconds, with a month taken as 30 days: 30 × 86,400,000 =
		// 2,592,000,000.
		Map<String, Long> units = Map.of("second", 1000L, "min", 60_000L, "hours", 3_600_000L, "d", 86_400_000L,
				"week", 604_800_000L, "months", 2_592_000_000L);
		for (Map.Entry<String, Long> unit : units.entrySet()) {
			long before = System.currentTimeMillis();
			run("Admin /tempban " + unit.getKey() + " 30 " + unit.getKey() + " spam");
			// The product is long because the value is a Long, e.g. 30 × 2,592,000,000 =
			// 77,760,000,000, beyond int. What remains must be a time between the two clock
			// readings.
			long end = saved(Ban.file).getLong(uuid(unit.getKey()) + ".zeit_unban") - 30 * unit.getValue();
			assertTrue(end >= before && end <= System.currentTimeMillis(), unit.getKey());
		}
	}

	@Test
	void unbanLetsThePlayerInAgain() throws Exception {
		run("op Admin", "join Admin", "Admin /ban Bob spam");
		assertEquals("[Admin] hast den Spieler Bob\n", run("Admin /unban Bob"));
		assertEquals("Bob joined\n", run("join Bob"));
		assertFalse(saved(Ban.file).contains(uuid("Bob")));
		assertEquals(List.of(), saved(Ban.filebanlist).getStringList("gebannte_spieler"));
	}

	@Test
	void banlistListsTheBannedNames() throws Exception {
		String output = run("op Admin", "join Admin", "Admin /ban Bob spam", "Admin /tempban Carl 2 h spam", "Admin /banlist");
		// The names follow in ban order, joined by ", ", whether the ban was permanent or
		// temporary.
		assertTrue(output.endsWith("[Admin] Folgende Spieler sind gebannt\n[Admin]  \n[Admin] §cBob, Carl\n[Admin]  \n[Admin] Spieler2\n[Admin]  \n"));
	}

	@Test
	void scReachesTheTeamOnly() throws Exception {
		// Bob, with no op, must get nothing. Cutting at the first "[" drops the join lines, which
		// carry none.
		String output = run("op Admin", "op Mod", "join Admin", "join Mod", "join Bob", "Admin /sc Bob spammt im Chat");
		assertEquals("[Admin] §f§lSTAFF-CHAT §7» §aAdmin §7» §fBob spammt im Chat\n"
				+ "[Mod] §f§lSTAFF-CHAT §7» §aAdmin §7» §fBob spammt im Chat\n", output.substring(output.indexOf("[")));
	}

	@Test
	void withoutTeamplusEveryCommandIsRefused() throws Exception {
		run("join Bob");
		// Each command has its own refusal text, so each is compared separately.
		assertEquals("[Bob] §f§lBanServer §8× §eDafür hast du keine Rechte.\n", run("Bob /ban Eve spam"));
		assertEquals("[Bob] Keine Rechte tmm\n", run("Bob /tempban Eve 2 s spam"));
		assertEquals("[Bob] keine rechte tmm\n", run("Bob /unban Eve"));
		assertEquals("[Bob] Keine Rechte\n", run("Bob /banlist"));
		assertEquals("[Bob] " + Main.noperm + "\n", run("Bob /sc hallo"));
		// None of the refused commands reached the ban list.
		assertEquals(List.of(), Ban.list);
	}

	@Test
	void commandsAnswerWrongInput() throws Exception {
		run("op Admin", "join Admin");
		assertEquals("[Admin] wurden noch keine Spieler gebannt.\n", run("Admin /banlist"));
		assertEquals("[Admin] Spieler ist nicht gebannt.\n", run("Admin /unban Bob"));
		assertEquals("[Admin] Nutze /unban Spieler\n", run("Admin /unban"));
		assertEquals("[Admin] §f§lBAN-SYSTEM §7» Nutze §c/Ban <Spieler> <Grund> §7| §c§lACHTUNG! PERMANENTER BAN!\n", run("Admin /ban Bob"));
		assertEquals("[Admin] §f§lSTAFF-CHAT §7» Nutze /sc <Nachricht>\n", run("Admin /sc"));
		// A missing reason, a time that is not a number and a zero time all give the usage line.
		for (String args : List.of("Bob 2 s", "Bob zwei s spam", "Bob 0 s spam")) {
			assertEquals("[Admin] Nutze /Tempban spieler zeit grund\n", run("Admin /tempban " + args));
		}
		// A number with an unknown unit gets its own answer instead of the usage line.
		assertEquals("[Admin] Falsche Zeitangabe.\n", run("Admin /tempban Bob 2 years spam"));
		assertEquals(List.of(), Ban.list);
		run("Admin /ban Bob spam");
		assertEquals("[Admin] §f§lBAN-SYSTEM §7» Dieser Spieler ist bereits §c§lgebannt§7.\n", run("Admin /ban Bob spam"));
		// Both the permanent and the temporary ban refuse a player who is already banned, and the
		// list keeps one entry.
		assertEquals("[Admin] Spieler ist bereits gebannt.\n", run("Admin /tempban Bob 2 s spam"));
		assertEquals(List.of("Bob"), saved(Ban.filebanlist).getStringList("gebannte_spieler"));
	}
}
