/*
 * Drives the plugin through the stub server as a player or the console, capturing replies from
 * standard output and checking them along with item durability and the disabled list. Each test
 * starts from a freshly loaded plugin in a temporary plugins folder, which replaces Main.instance;
 * calling load() again mid-test re-reads config.yml to prove a change reached disk.
 */
package net.garvilin.betterrepair;

import static org.bukkit.ChatColor.*;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
	@TempDir
	File plugins;
	JavaPlugin plugin;
	Player player = new Player();
	CommandSender console = new CommandSender();

	@BeforeEach
	void load() throws Exception {
		plugin = JavaPlugin.load(plugins);
	}

	String type(CommandSender sender, String line) {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Stub senders print their messages, so stdout is swapped for the dispatch; trim drops the
		// final newline.
		System.setOut(new PrintStream(out));
		Server.dispatch(plugin, sender, line);
		System.setOut(stdout);
		return out.toString().trim();
	}

	ItemStack give(int slot, Material type, int damage) {
		// Slots 0 to 35 are storage and 36 to 39 armor; held starts at 0, so slot 0 is the item in
		// hand.
		return player.getInventory().slots[slot] = new ItemStack(type, damage);
	}

	@Test
	void repairsItemInHand() {
		ItemStack sword = give(0, DIAMOND_SWORD, 100);
		assertEquals(RED + "You do not have permission!", type(player, "repair"));
		player.permissions.add("betterrepair.repair");
		assertEquals("Item Repaired", type(player, "repair"));
		assertEquals(0, sword.getDurability());
		assertEquals("Item is Fully Repaired!", type(player, "repair"));
		// Slot 1 is empty, so the hand holds AIR; ink sacks have no max durability in the stub, so
		// both count as invalid.
		player.getInventory().held = 1;
		assertEquals("Invalid Item", type(player, "repair"));
		give(1, INK_SACK, 4);
		assertEquals("Invalid Item", type(player, "repair"));
	}

	@Test
	void repairsAllButBlocksAndListedItems() {
		player.permissions.add("betterrepair.repair");
		assertEquals(RED + "You do not have permission!", type(player, "repair all"));
		player.permissions.add("betterrepair.repairall");
		// Slot 36 is armor, so the boots are expected to be fixed too; stone is a block, ink sacks
		// have no durability and BOW is disabled, so those three keep their damage.
		List<ItemStack> items = List.of(give(0, DIAMOND_SWORD, 9), give(1, STONE, 3), give(2, BOW, 5), give(3, INK_SACK, 4), give(36, IRON_BOOTS, 7));
		Main.instance.disabled.add("BOW");
		assertEquals(GREEN + "Repaired all Items!", type(player, "repair all"));
		assertEquals("[DIAMOND_SWORD:0, STONE:3, BOW:5, INK_SACK:4, IRON_BOOTS:0]", items.toString());
	}

	@Test
	void addsToSavedList() throws Exception {
		player.permissions.addAll(List.of("betterrepair.add", "betterrepair.repair"));
		give(0, BOW, 5);
		assertEquals(GREEN + "Item Added!", type(player, "br add"));
		// Reloading re-reads config.yml, so the second add fails only if the first was saved.
		load();
		assertEquals(RED + "Item is already on the list!", type(player, "br add"));
		assertEquals("Item can't be repaired", type(player, "repair"));
		give(0, STONE, 0);
		assertEquals(RED + "Item is a block!", type(player, "br add"));
	}

	@Test
	void removesFromSavedList() throws Exception {
		player.permissions.addAll(List.of("betterrepair.add", "betterrepair.remove"));
		give(0, BOW, 5);
		assertEquals(RED + "Item isn't on the list!", type(player, "br remove"));
		type(player, "br add");
		assertEquals(GREEN + "Item Removed!", type(player, "br remove"));
		load();
		assertEquals(List.of(), Main.instance.disabled);
	}

	@Test
	void consoleReloadsListButMustBePlayerOtherwise() throws Exception {
		new File(plugins, "BetterRepair").mkdir();
		// Written after the @BeforeEach load, so only br reload can pick it up.
		Files.writeString(plugins.toPath().resolve("BetterRepair/config.yml"), "disabled-items: [BOW]");
		assertEquals(GREEN + "Config Reloaded!", type(console, "br reload"));
		assertEquals(List.of("BOW"), Main.instance.disabled);
		assertEquals("Must be a player!", type(console, "repair"));
		assertEquals("Must be a player!", type(console, "br add"));
		assertTrue(type(console, "br").contains("BetterRepair v1.1.0"));
	}
}
