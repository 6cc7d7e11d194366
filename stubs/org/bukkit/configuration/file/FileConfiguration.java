// Stand-in for Bukkit's FileConfiguration: a file of `path: value` lines.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.util.Properties;

public class FileConfiguration extends Properties {
	private final File file;
	private boolean copyDefaults;

	public FileConfiguration(File file) throws IOException {
		super(new Properties());
		this.file = file;
		if (file.exists()) {
			try (FileReader in = new FileReader(file)) {
				load(in);
			}
		}
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public String getString(String path) {
		return getProperty(path);
	}

	public void save() {
		if (copyDefaults) {
			defaults.forEach(this::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		try (PrintWriter out = new PrintWriter(file)) {
			// Each entry is written as a flat `path: value` line, not as the nested YAML Bukkit
			// saves.
			forEach((path, value) -> out.println(path + ": " + value));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
