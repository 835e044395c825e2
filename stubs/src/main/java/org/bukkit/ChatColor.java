// Stand-in for the Bukkit API (1.7 era): only the members that CWanderer and the stand-in server call.
package org.bukkit;

public enum ChatColor {
	DARK_BLUE('1'), DARK_RED('4'), GRAY('7'), GREEN('a'), RED('c'), YELLOW('e'), WHITE('f'), ITALIC('o');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return new String(new char[] { COLOR_CHAR, code });
	}

	/** The text without its colour codes; null stays null. */
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll(COLOR_CHAR + ".", "");
	}
}
