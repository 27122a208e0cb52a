// Stand-in for the Minecraft server: one player, and commands typed on standard input.
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Runs as a program, unlike Bukkit's Server, which is an interface the running server implements.
 */
public class Server {
	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = JavaPlugin.load(new File("plugins"));
		Player player = new Player();
		ItemStack[] slots = player.getInventory().slots;
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.split(" ");
			switch (line.startsWith("/") ? "/" : words[0]) {
			case "/" -> dispatch(plugin, player, line.substring(1));
			case "slot" -> slots[Integer.parseInt(words[1])] = new ItemStack(Material.valueOf(words[2]), Integer.parseInt(words[3]));
			case "hold" -> player.getInventory().held = Integer.parseInt(words[1]);
			case "perm" -> player.permissions.add(words[1]);
			case "inv" -> {
				for (int n = 0; n < slots.length; n++) {
					if (slots[n] != null) {
						System.out.println(n + " " + slots[n]);
					}
				}
			}
			default -> dispatch(plugin, new CommandSender(), line);
			}
		}
	}

	public static void dispatch(JavaPlugin plugin, CommandSender sender, String line) {
		String[] words = line.split(" ");
		Command command = plugin.getCommand(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}
}
