// Stand-in for Bukkit's ChatColor.
package org.bukkit;

/**
 * Lacks Bukkit's STRIKETHROUGH, UNDERLINE and RESET.
 */
public enum ChatColor {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE,
	GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE, MAGIC, BOLD, ITALIC;

	public String toString() {
		return "§" + "0123456789abcdefklo".charAt(ordinal());
	}
}
