// Stand-in for the Bukkit API: a YAML file's top-level keys, read with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

	private final Map<?, ?> values;
	private YamlConfiguration defaults;
	private boolean copyDefaults;

	private YamlConfiguration(Map<?, ?> values) {
		this.values = values == null ? Collections.emptyMap() : values;
	}

	/** A missing file gives an empty configuration. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (InputStream in = new FileInputStream(file)) {
			return loadConfiguration(in);
		} catch (IOException e) {
			return new YamlConfiguration(null);
		}
	}

	public static YamlConfiguration loadConfiguration(InputStream in) {
		return new YamlConfiguration(new Yaml().load(in));
	}

	public void setDefaults(YamlConfiguration defaults) {
		this.defaults = defaults;
	}

	public YamlConfiguration options() {
		return this;
	}

	/** When true, keys missing from the file are read from the defaults. */
	public YamlConfiguration copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
		return this;
	}

	public String getString(String path) {
		Object value = values.get(path);
		// Defaults apply here only with copyDefaults true, while Bukkit reads defaults regardless.
		if (value == null && copyDefaults && defaults != null) {
			return defaults.getString(path);
		}
		return value == null ? null : value.toString();
	}
}
