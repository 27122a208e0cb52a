/*
 * On enable, stores itself statically, loads the disabled-items list from config, and sends the
 * repair and br commands to one Commands executor.
 */
package net.garvilin.betterrepair;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	public static Main instance;
	public List<String> disabled;

	public void onEnable() {
		instance = this;
		disabled = getConfig().getStringList("disabled-items");
		Commands commands = new Commands();
		getCommand("repair").setExecutor(commands);
		getCommand("br").setExecutor(commands);
	}
}
