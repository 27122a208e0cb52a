// Stand-in for the Bukkit server API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private Map<String, Object> values;

	public FileConfiguration(File file) {
		this.file = file;
		try {
			values = file.exists() ? new Yaml().load(Files.readString(file.toPath())) : null;
			if (values == null) {
				values = new LinkedHashMap<>();
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Casts without checking elements; Bukkit's getStringList converts number and boolean entries
	 * to strings instead.
	 */
	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		return new ArrayList<>((List<String>) values.getOrDefault(path, List.of()));
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save() {
		try {
			Files.createDirectories(file.getParentFile().toPath());
			Files.writeString(file.toPath(), new Yaml().dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
