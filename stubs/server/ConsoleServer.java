// Stand-in for the Minecraft server: a console that loads the plug-in named in plugin.yml as a
// server does, then takes lines from standard input:
//   op NAME | join NAME | quit NAME | NAME /COMMAND ARGS...
package server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

	public final Map<String, Player> online = new LinkedHashMap<String, Player>();
	public final Set<String> ops = new HashSet<String>();
	public final PluginManager pluginManager = new PluginManager();
	public final PrintStream out;
	private final JavaPlugin plugin;

	/** Reads plugin.yml, creates the class named by main, declares its commands and enables it. */
	public ConsoleServer(PrintStream out) throws ReflectiveOperationException {
		this.out = out;
		Bukkit.server = this;
		Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			plugin.commands.put((String) name, new PluginCommand());
		}
		plugin.onEnable();
	}

	public void run(BufferedReader in) throws IOException {
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			String[] words = line.trim().split("\\s+");
			try {
				if (words.length >= 2) {
					handle(words);
				}
			} catch (Exception e) {
				out.println("error: " + line + ": " + e);
			}
		}
	}

	private void handle(String[] words) throws ReflectiveOperationException {
		String name = words[1];
		switch (words[0]) {
		case "op":
			ops.add(name);
			break;
		// Only removes the player, and no quit event fires, unlike a real server, which notifies
		// listeners when a player leaves.
		case "quit":
			online.remove(name);
			break;
		case "join":
			Player player = new Player(name);
			PlayerLoginEvent event = new PlayerLoginEvent(player);
			pluginManager.callEvent(event);
			if (event.getResult() == PlayerLoginEvent.Result.ALLOWED) {
				online.put(name, player);
				out.println(name + " joined");
			} else {
				out.println(name + " refused: " + event.getKickMessage());
			}
			break;
		default:
			Player sender = online.get(words[0]);
			String label = name.substring(1);
			PluginCommand command = plugin.getCommand(label);
			if (sender == null || !name.startsWith("/") || command == null) {
				out.println("unknown: " + String.join(" ", words));
			} else {
				// The boolean returned by onCommand is ignored here, while a real Bukkit server
				// shows the command's usage text when it is false.
				command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
		new ConsoleServer(out).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
	}
}
