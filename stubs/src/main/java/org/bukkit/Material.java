// Stand-in for the Bukkit server API.
package org.bukkit;

public enum Material {
	AIR, STONE, DIRT, INK_SACK, DIAMOND_SWORD, IRON_PICKAXE, BOW, DIAMOND_HELMET, IRON_BOOTS;

	public boolean isBlock() {
		return compareTo(DIRT) <= 0;
	}

	public short getMaxDurability() {
		return (short) (compareTo(INK_SACK) > 0 ? 250 : 0);
	}
}
