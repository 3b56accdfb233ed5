// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;

public class ItemStack{

	final Material type;
	final int amount;
	BookMeta meta = new BookMeta();

	public ItemStack(Material type, int amount){
		this.type = type;
		this.amount = amount;
	}

	public ItemStack(ItemStack stack){
		this(stack.type, stack.amount);
		meta = stack.meta;
	}

	/**
	 * Returns the stored meta itself, where Bukkit returns a copy, so edits apply without
	 * setItemMeta.
	 */
	public BookMeta getItemMeta(){
		return meta;
	}

	public void setItemMeta(BookMeta meta){
		this.meta = meta;
	}

	List<Object> fields(){
		return Arrays.asList(type, amount, meta);
	}

	public boolean equals(Object other){
		return other instanceof ItemStack && fields().equals(((ItemStack) other).fields());
	}

	public int hashCode(){
		return fields().hashCode();
	}

	public String toString(){
		return amount + " " + type + " " + meta;
	}
}
