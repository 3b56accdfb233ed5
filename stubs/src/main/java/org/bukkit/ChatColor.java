// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

public enum ChatColor{
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), GREEN('a'), RED('c'), YELLOW('e');

	final char code;

	ChatColor(char code){
		this.code = code;
	}

	public String toString(){
		return "\u00a7" + code;
	}

	//The given char before a colour or format code becomes the section sign
	public static String translateAlternateColorCodes(char altColorChar, String text){
		// Unlike Bukkit, uppercase codes stay untranslated.
		return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", "\u00a7$1");
	}
}
