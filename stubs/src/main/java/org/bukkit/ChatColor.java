// Stand-in for the Bukkit server API.
package org.bukkit;

public enum ChatColor {
	GOLD, GREEN, RED;

	public String toString() {
		return "\u00a7" + "6ac".charAt(ordinal());
	}
}
