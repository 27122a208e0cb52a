// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;
	private short durability;

	/**
	 * Bukkit's second int is the amount, not damage.
	 */
	public ItemStack(Material type, int damage) {
		this.type = type;
		durability = (short) damage;
	}

	public Material getType() {
		return type;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public String toString() {
		return type + ":" + durability;
	}
}
