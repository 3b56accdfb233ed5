package com.dorrivik.bukkit.userguide;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class UserGuide extends JavaPlugin implements Listener{
	
	ItemStack book = new ItemStack(Material.WRITTEN_BOOK, 1);
	
	public static String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + "UserGuide" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY;
	public static String success = ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "Success" + ChatColor.DARK_GREEN + "] " + ChatColor.GREEN;
	public static String warning = ChatColor.GOLD + "[" + ChatColor.YELLOW + "Warning" + ChatColor.GOLD + "] " + ChatColor.GOLD;
	public static String error = ChatColor.DARK_RED + "[" + ChatColor.RED + "Error" + ChatColor.DARK_RED + "] " + ChatColor.RED;
	
	public void onEnable(){
		
		BookMeta meta = (BookMeta) book.getItemMeta();
		
		meta.setTitle(ChatColor.translateAlternateColorCodes('&', getConfig().getString("book-title")));
		meta.setAuthor(ChatColor.translateAlternateColorCodes('&', getConfig().getString("book-author")));
		
		List<String> pages = getConfig().getStringList("pages");
		
		for(String page : pages){
			
			meta.addPage(ChatColor.translateAlternateColorCodes('&', page));
		}
		
		book.setItemMeta(meta);
		
		getConfig().options().copyDefaults(true);
		saveDefaultConfig();
		
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		Bukkit.getServer().getLogger().info("[UserGuide] UserGuide is successfully enabled!");
	}
	
	public void onDisable(){
		
		Bukkit.getServer().getLogger().info("[UserGuide] UserGuide is successfully disabled!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
		
		// Only players have an inventory to receive the book
		if(!(sender instanceof Player)){
			sender.sendMessage(prefix + error + "Only players can use this command!");
			return true;
		}
		
		Player player = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("help")){
			
			if(!player.getInventory().contains(book)){
	            sender.sendMessage(prefix + success + (ChatColor.translateAlternateColorCodes('&', getConfig().getString("message-on-give"))));
	            player.getInventory().addItem(new ItemStack[]{new ItemStack(book)});
	          }else{
	            sender.sendMessage(prefix + error + "You already have a userguide!");
	          }
		}
	
		return true;
	}
}
