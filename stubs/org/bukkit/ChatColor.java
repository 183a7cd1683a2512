// Stand-in for the Bukkit API, which no registry here serves: only the members that are called.
package org.bukkit;

public final class ChatColor {

	/** Turns altColorChar before a colour or format code into §. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			char code = Character.toLowerCase(chars[i + 1]);
			if (chars[i] == altColorChar && "0123456789abcdefklmnor".indexOf(code) >= 0) {
				chars[i] = '§';
				chars[i + 1] = code;
			}
		}
		return new String(chars);
	}
}
