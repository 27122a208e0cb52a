/*
 * Handles the repair and br commands. Repair sets a damaged item's durability back to zero: either
 * the held item, or with "all" every inventory and armor slot. It skips blocks, items with no
 * maximum durability, and materials whose names are in the shared disabled list on Main.instance.
 * The br add and remove subcommands edit that list using the held item's material name, then write
 * it to the disabled-items config key and save. Reload rebuilds the list from the reread config.
 * Console senders may only reload.
 */
package net.garvilin.betterrepair;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Commands implements CommandExecutor {
	/**
	 * Branches first on whether the sender is a player, then on the label typed, so any other
	 * label or alias ends at the final return false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
			if (sender instanceof Player) {
				if (label.equalsIgnoreCase("repair")) {
					Player p = (Player) sender;
					if (p.hasPermission("betterrepair.repair")) {
						// Because this check is nested inside the repair permission check,
						// repairing everything needs both the repair and repairall permissions.
						if (args.length > 0 && args[0].equalsIgnoreCase("all")) {
							if (p.hasPermission("betterrepair.repairall")) {
								PlayerInventory inv = p.getInventory();
								ItemStack[] items = inv.getContents();
								for (ItemStack i : items) {
									if (i != null) {
										Material material = i.getType();
										// Durability here counts damage taken, so zero means
										// undamaged; a sword at 120 is reset to 0 below.
										short durability = i.getDurability();
										boolean block = material.isBlock();
										boolean disabled = Main.instance.disabled.contains(material.toString());
										// blocks and disabled items are skipped, as with single-item repair
										if (!block && !disabled && durability != 0 && material.getMaxDurability() > 0) {
											i.setDurability((short) 0);
										}
									}
								}
								// Armor slots are scanned separately with the same skip rules as
								// the main contents.
								ItemStack[] itemarmor = inv.getArmorContents();
								for (ItemStack i : itemarmor) {
									if (i != null) {
										Material material = i.getType();
										short durability = i.getDurability();
										boolean block = material.isBlock();
										boolean disabled = Main.instance.disabled.contains(material.toString());
										if (!block && !disabled && durability != 0 && material.getMaxDurability() > 0) {
											i.setDurability((short) 0);
										}
									}
								}
								// Sent even when no item was changed.
								sender.sendMessage(ChatColor.GREEN + "Repaired all Items!");
							} else {
								sender.sendMessage(ChatColor.RED + "You do not have permission!");
							}
						} else {
							ItemStack i = p.getItemInHand();
							Material material = i.getType();
							short durability = i.getDurability();
							// The block and no-durability test comes before the disabled test, so
							// a material that fails both gets "Invalid Item" rather than "can't be
							// repaired".
							if (material.isBlock() || material.getMaxDurability() == 0) {
								sender.sendMessage("Invalid Item");
							} else if (Main.instance.disabled.contains(material.toString())) {
								sender.sendMessage("Item can't be repaired");
							} else if (durability != 0) {
								i.setDurability((short) 0);
								sender.sendMessage("Item Repaired");
							} else {
								sender.sendMessage("Item is Fully Repaired!");
							}
						}
					} else {
						sender.sendMessage(ChatColor.RED + "You do not have permission!");
					}
					return true;
				}
				if (label.equalsIgnoreCase("br")) {
					// Br has no permission of its own; each subcommand checks its own permission,
					// and a missing or unknown argument shows the help menu.
					Player p = (Player) sender;
					if (args.length > 0 &&args[0].equalsIgnoreCase("add")) {
						if (p.hasPermission("betterrepair.add")) {
							ItemStack i = p.getItemInHand();
							Material material = i.getType();
							// Checking membership first keeps add from putting the same material
							// name on the list twice.
							if (Main.instance.disabled.contains(material.toString())) {
								sender.sendMessage(ChatColor.RED + "Item is already on the list!");
							} else if (material.isBlock()) {
								sender.sendMessage(ChatColor.RED + "Item is a block!");
							} else {
								Main.instance.disabled.add(material.toString());
								// The whole in-memory list is written under disabled-items before
								// saving; saving without this set would persist the old list.
								Main.instance.getConfig().set("disabled-items", Main.instance.disabled);
								Main.instance.saveConfig();
								sender.sendMessage(ChatColor.GREEN + "Item Added!");
							}
						} else {
							sender.sendMessage(ChatColor.RED + "You do not have permission!");
						}
					} else if (args.length > 0 && args[0].equalsIgnoreCase("remove")) {
						if (p.hasPermission("betterrepair.remove")) {
							ItemStack i = p.getItemInHand();
							Material material = i.getType();
							// Only names already on the list are removed, so a missing entry
							// reports an error and leaves the config untouched.
							if (Main.instance.disabled.contains(material.toString())) {
								Main.instance.disabled.remove(material.toString());
								Main.instance.getConfig().set("disabled-items", Main.instance.disabled);
								Main.instance.saveConfig();
								sender.sendMessage(ChatColor.GREEN + "Item Removed!");
							} else {
								sender.sendMessage(ChatColor.RED + "Item isn't on the list!");
							}
						} else {
							sender.sendMessage(ChatColor.RED + "You do not have permission!");
						}
					} else if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
						if (p.hasPermission("betterrepair.reload")) {
							// This reads config.yml again and replaces the in-memory list with its
							// disabled-items entries.
							Main.instance.reloadConfig();
							Main.instance.disabled = Main.instance.getConfig().getStringList("disabled-items");
							sender.sendMessage(ChatColor.GREEN + "Config Reloaded!");
						} else {
							sender.sendMessage(ChatColor.RED + "You do not have permission!");
						}
					} else {
						helpMenu(sender);
					}
					return true;
				}
			} else {
				if (label.equalsIgnoreCase("repair")) {
					sender.sendMessage("Must be a player!");
					return true;
				}
				if (label.equalsIgnoreCase("br")) {
					if (args.length > 0 && args[0].equalsIgnoreCase("add")) {
						sender.sendMessage("Must be a player!");
					} else if (args.length > 0 && args[0].equalsIgnoreCase("remove")) {
						sender.sendMessage("Must be a player!");
					} else if (args.length > 0 && args[0].equalsIgnoreCase("reload")) {
						// Console reload has no permission check, unlike the player branch, and
						// refreshes the list in the same way.
						Main.instance.reloadConfig();
						Main.instance.disabled = Main.instance.getConfig().getStringList("disabled-items");
						sender.sendMessage(ChatColor.GREEN + "Config Reloaded!");
					} else {
						helpMenu(sender);
					}
					return true;
				}
			}
			// Returning false lets Bukkit show the command's usage message.
			return false;
	}
	
	/**
	 * Lists each subcommand on its own line for any sender, player or console.
	 */
	private void helpMenu(CommandSender sender) {
		sender.sendMessage(ChatColor.GOLD + "----------------BetterRepair v1.1.0----------------");
		sender.sendMessage("/repair" + " -- Repairs current item");
		sender.sendMessage("/repair all" + " -- Repairs all items including armor");
		sender.sendMessage("/br add" + " -- Adds current item to non-repairable list");
		sender.sendMessage("/br remove" + " -- Removes current item from non-repairable list");
		sender.sendMessage("/br reload" + " -- Reloads Config");
	}
}
