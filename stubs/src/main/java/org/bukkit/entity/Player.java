// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender{

	final String name;
	final PrintStream out;
	final PlayerInventory inventory = new PlayerInventory();
	public boolean op, playedBefore;

	public Player(String name, PrintStream out){
		this.name = name;
		this.out = out;
	}

	public void sendMessage(String message){
		out.println("[to " + name + "] " + message);
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	//A plug-in's permissions are the operators' by default
	public boolean hasPermission(String permission){
		// The name is ignored; Bukkit checks attachments and each permission's declared default.
		return op;
	}

	public boolean hasPlayedBefore(){
		return playedBefore;
	}
}
