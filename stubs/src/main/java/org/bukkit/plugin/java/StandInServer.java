// Stand-in for a Minecraft server: it loads one plug-in, then one player types commands on
// standard input. Usage: StandInServer <plug-in jar or classes folder> <player name>
package org.bukkit.plugin.java;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Player {

	private final String name;
	private final PrintStream out;
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private boolean op;
	private ItemStack hand = new ItemStack(Material.AIR);

	public StandInServer(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(args[1], new PrintStream(System.out, true, "UTF-8"));
		server.load(new File(args[0]), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			try {
				server.dispatch(line);
			} catch (RuntimeException e) {
				server.sendMessage(e.toString());
			}
		}
	}

	/** Loads the plug-in with plugins/<name>/ as data folder and enables it. */
	public JavaPlugin load(File jar, File pluginsFolder) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
		plugin.commands = commands;
		for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
			commands.put((String) command, new PluginCommand());
		}
		plugin.onEnable();
		return plugin;
	}

	/** Runs one line typed by the player, then prints the item in hand. */
	public void dispatch(String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		if (commands.containsKey(words[0])) {
			// The boolean result is dropped here, unlike Bukkit, where a false result from the
			// executor makes the server send the usage text from plugin.yml.
			commands.get(words[0]).execute(this, words[0], args);
		} else if (words[0].equals("give")) {
			hand = new ItemStack(Material.valueOf(args[0].toUpperCase()));
		} else if (words[0].equals("op")) {
			op = true;
		} else {
			sendMessage("Unknown command: " + words[0]);
		}
		// A real server prints nothing like this line; here it follows every command, which is why
		// the tests check replies with startsWith.
		ItemMeta meta = hand.getItemMeta();
		out.println("In hand: " + hand.getType() + ", name " + meta.getDisplayName() + ", lore " + meta.getLore()
				+ ", flags " + meta.getItemFlags());
	}

	@Override
	public void sendMessage(String message) {
		out.println(message);
	}

	@Override
	public String getName() {
		return name;
	}

	/** An operator holds every permission, anybody else none. */
	@Override
	public boolean hasPermission(String permission) {
		return op;
	}

	@Override
	public ItemStack getItemInHand() {
		return hand;
	}
}
