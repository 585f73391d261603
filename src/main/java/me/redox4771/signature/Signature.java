/*
 * Plugin entry point: on enable it ensures config.yml and messages.yml exist on disk, reads the
 * sign text, chat prefix and date pattern from the config with & turned into § colour codes, and
 * registers the three command executors. The values sit in static fields that the executors read
 * through the static getters, so they are null until onEnable has run.
 */
package me.redox4771.signature;

import java.io.File;

import me.redox4771.signature.command.FakesignCommand;
import me.redox4771.signature.command.RenameCommand;
import me.redox4771.signature.command.SignCommand;

import org.bukkit.plugin.java.JavaPlugin;

public class Signature extends JavaPlugin {

	private static String signText;
	private static String prefix;
	private static File messages;
	private static String dateFormat;

	public void onEnable() {

		// Both files must be in place before the config values are read below.
		loadConfig();
		loadMessages();

		signText = getConfig().getString("signText").replace("&", "§");
		prefix = getConfig().getString("prefix").replace("&", "§") + " §r";
		dateFormat = getConfig().getString("dateFormat");

		getCommand("sign").setExecutor(new SignCommand());
		getCommand("rename").setExecutor(new RenameCommand());
		getCommand("fakesign").setExecutor(new FakesignCommand());
	}

	private void loadMessages() {
		// Get the messages file
		messages = new File(getDataFolder(), "messages.yml");
		// Check if the messages.yml file already exist
		if (!messages.exists()) {
			// Create the messages file if it doesn't exist
			saveResource("messages.yml", true);
		}
	}

	private void loadConfig() {
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
	}

	public static String getSignText() {
		return signText;
	}

	public static File getMessages() {
		return messages;
	}

	public static String getDateFormat() {
		return dateFormat;
	}

	public static String getPrefix() {
		return prefix;
	}

}
