// Stand-in: no registry here serves the Bukkit API.
package org.bukkit;

public enum Material{
	WRITTEN_BOOK
}
