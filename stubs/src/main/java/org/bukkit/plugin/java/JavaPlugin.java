// Stand-in for the Bukkit API: the base of a plug-in's main class, set up by StandInServer.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

	File dataFolder;
	Map<String, PluginCommand> commands;
	private YamlConfiguration config;

	public void onEnable() {
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/** The data folder's config.yml, read once, with the jar's own config.yml as defaults. */
	public YamlConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
				config.setDefaults(YamlConfiguration.loadConfiguration(in));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	/** Copies a resource of the jar into the data folder, overwriting only when replace is true. */
	public void saveResource(String name, boolean replace) {
		File file = new File(dataFolder, name);
		if (replace || !file.exists()) {
			file.getParentFile().mkdirs();
			// A resource missing from the jar throws NullPointerException here, while Bukkit
			// throws IllegalArgumentException.
			try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	/** The command that plugin.yml declares, else null. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}
