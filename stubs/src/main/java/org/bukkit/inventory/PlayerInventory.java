// Stand-in: no registry here serves the Bukkit API.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Collections;

public class PlayerInventory extends ArrayList<ItemStack>{

	public void addItem(ItemStack... items){
		Collections.addAll(this, items);
	}
}
