// Stand-in for the Bukkit server API.
package org.bukkit.inventory;

import java.util.Arrays;

public class PlayerInventory {
	public final ItemStack[] slots = new ItemStack[40];
	/**
	 * No range check here; Bukkit's held slot is always 0 to 8.
	 */
	public int held;

	public ItemStack[] getContents() {
		return Arrays.copyOfRange(slots, 0, 36);
	}

	public ItemStack[] getArmorContents() {
		return Arrays.copyOfRange(slots, 36, 40);
	}
}
