/*
 * Builds a written book from the title, author and pages in the config, and gives copies to
 * players through the help command, the userguide givebook subcommand, or on join as the
 * give-on-login setting says. onEnable fills the shared book field and sets the static chat
 * prefixes that every message puts in front of its text. onCommand and the join listener check
 * inventories against that same book. The reload subcommand reloads the config, replaces the book,
 * unregisters this listener and calls onEnable again, so the book, the prefixes and the event
 * registration are all rebuilt in that order.
 */
package com.dorrivik.bukkit.userguide;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class UserGuide extends JavaPlugin implements Listener{		
	
	//Declaring the book
	ItemStack book = new ItemStack(Material.WRITTEN_BOOK, 1);
	
	public static String prefix = ChatColor.DARK_GRAY + "[" + ChatColor.GRAY + "UserGuide" + ChatColor.DARK_GRAY + "] " + ChatColor.GRAY;
	public static String success = ChatColor.DARK_GREEN + "[" + ChatColor.GREEN + "Success" + ChatColor.DARK_GREEN + "] " + ChatColor.GREEN;
	public static String warning = ChatColor.GOLD + "[" + ChatColor.YELLOW + "Warning" + ChatColor.GOLD + "] " + ChatColor.GOLD;
	public static String error = ChatColor.DARK_RED + "[" + ChatColor.RED + "Error" + ChatColor.DARK_RED + "] " + ChatColor.RED;
	/**
	 * Holds the full prefix strings taken when the class loads, so onEnable can restore them after
	 * a reload that had left them empty.
	 */
	static final String[] prefixes = {prefix, success, warning, error};
	
	public void onEnable(){	
		
		//Defining the meta information of the book
		BookMeta meta = (BookMeta)book.getItemMeta();
		meta.setTitle(ChatColor.translateAlternateColorCodes('&', getConfig().getString("book-title")));
		meta.setAuthor(ChatColor.translateAlternateColorCodes('&', getConfig().getString("book-author")));
		
		//Creating a list containing all the pages
		List<String> pages = getConfig().getStringList("pages");
		// Each config line becomes one page, with & colour codes translated, so "&aWelcome"
		// becomes a green "Welcome".
		for (int i = 0; i < pages.size(); i++) {
			meta.addPage(ChatColor.translateAlternateColorCodes('&', pages.get(i)));
		}

		//Setting the information
		book.setItemMeta(meta);
		
		//Starting from the full prefixes, which a reload may turn back on
		prefix = prefixes[0];
		success = prefixes[1];
		warning = prefixes[2];
		error = prefixes[3];
		//Changing the prefix and type prefix variables to equal nothing if it's set to false in the config
		if (getConfig().getString("use-plugin-prefix").equalsIgnoreCase("false")) {
			prefix = "";
		}
		// The check ignores case, so "FALSE" also empties the prefixes; any other value keeps
		// them. With both settings off, messages show only their own text.
		if (getConfig().getString("use-type-prefix").equalsIgnoreCase("false")) {
			success = "";
			warning = "";
			error = "";
		}

		//Creating a config
		this.getConfig().options().copyDefaults(true);
		// saveDefaultConfig writes the bundled config.yml only when no file exists on disk yet.
		saveDefaultConfig();

		//Registering Bukkit Events
		Bukkit.getServer().getPluginManager().registerEvents(this, this);		
		Bukkit.getServer().getLogger().info("[UserGuide] UserGuide is successfully enabled!");	
	}
	
	public void onDisable(){
		Bukkit.getServer().getLogger().info("[UserGuide] UserGuide is successfully disabled!");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Only players have an inventory to receive the book
		if(!(sender instanceof Player)){
			sender.sendMessage(prefix + error + "Only players can use this command!");
			return true;
		}
		
		Player player = (Player) sender;

		
		//Gives the book through the help command
		if(cmd.getName().equalsIgnoreCase("help")) {
			
			// contains matches only a stack equal to the current book, meta included, so a copy
			// with older pages from before a reload does not count as already owned.
			if(!player.getInventory().contains(book)) {
				sender.sendMessage( UserGuide.prefix + UserGuide.success + ChatColor.translateAlternateColorCodes('&', getConfig().getString("message-on-give")));
				// A new copy is added, so the item in the inventory is separate from the shared
				// book field.
				player.getInventory().addItem(new ItemStack(book));
			} else {
				sender.sendMessage(UserGuide.prefix + UserGuide.error + ChatColor.translateAlternateColorCodes('&', getConfig().getString("message-on-exist")));
			}
		}
		
		//These are parsing arguments or displaying information
		if(cmd.getName().equalsIgnoreCase("userguide")) {
			
			// Zero or two or more arguments show the info block, while a single argument that
			// matches no subcommand sends nothing.
			if(args.length == 1) {
				
				if (args[0].equalsIgnoreCase("help")) {
					
					sender.sendMessage(ChatColor.DARK_AQUA + "===========================" + ChatColor.GRAY +
							"\n/userguide " + ChatColor.GREEN + "Main UserGuide Command, gives general information" + ChatColor.GRAY +
							"\n/userguide help " + ChatColor.GREEN + "Displays this help menu" + ChatColor.GRAY +
							"\n/userguide givebook " + ChatColor.GREEN + "Alternate way to give yourself the UserGuide" + ChatColor.GRAY +
							"\n/userguide reload " + ChatColor.GREEN + "Reloads the config.yml file" + ChatColor.DARK_AQUA + "===========================");
				}
				
				if (args[0].equalsIgnoreCase("givebook")) {
					
					if (player.hasPermission("userguide.givebook")) {
						
						if(!player.getInventory().contains(book)) {
							
							sender.sendMessage(UserGuide.prefix + UserGuide.success + ChatColor.translateAlternateColorCodes('&', getConfig().getString("message-on-give")));
							player.getInventory().addItem(new ItemStack(book));
							
						} else {
							
							sender.sendMessage(UserGuide.prefix + UserGuide.error + ChatColor.translateAlternateColorCodes('&', getConfig().getString("message-on-exist")));
							
						}
						
					} else {
					
					sender.sendMessage(UserGuide.prefix + UserGuide.error + "You don't have the permission to execute this command");
					
					}
				}
				
				if (args[0].equalsIgnoreCase("reload")) {
					
					if (player.hasPermission("userguide.reload")) {
					// The config is reloaded first so that onEnable reads the new values.
					reloadConfig();
					//Enabling again builds the book and the prefixes, and registers the events anew
					book = new ItemStack(Material.WRITTEN_BOOK, 1);
					HandlerList.unregisterAll((Listener) this);
					onEnable();
					// The message uses the prefixes that onEnable has just rebuilt from the new
					// config.
					sender.sendMessage(UserGuide.prefix + UserGuide.success + "UserGuide config has been reloaded successfully");
				
				} else {
					
					sender.sendMessage(UserGuide.prefix + UserGuide.error + "You don't have the permission to execute this command");
					
				}
			}
				
			} else {
				
				sender.sendMessage(ChatColor.DARK_AQUA + "===========================" + ChatColor.GRAY + 
						"\nUserGuide v" + this.getDescription().getVersion() + 
						"\nCreated by " + ChatColor.DARK_GRAY + "ExampleDev" + ChatColor.GRAY + 
						"\nFor more information, type " + ChatColor.GREEN + "/userguide help" + ChatColor.DARK_AQUA + "===========================");
				
			}			
		}
		
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true; 
	}
	
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {		
		Player player = event.getPlayer();

		// "true" gives a copy at each join if none is held; "first" gives one only to players who
		// have not played before, without checking the inventory; any other value gives nothing.
		if (getConfig().getString("give-on-login").equalsIgnoreCase("true")) {
			if(!player.getInventory().contains(book)) {
				player.getInventory().addItem(new ItemStack(book));
			}
		} else if (getConfig().getString("give-on-login").equalsIgnoreCase("first")) {
			if(!player.hasPlayedBefore()) {
				player.getInventory().addItem(new ItemStack(book));
			}
		}
	}
}
