// Stand-in for a Minecraft server and the Bukkit API.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Server{

	final PrintStream out;
	final CommandSender console;
	final Map<String, Player> players = new HashMap<>();
	public final List<Listener> listeners = new ArrayList<>();
	final JavaPlugin plugin;

	public Server(ClassLoader loader, File pluginsFolder, PrintStream out) throws Exception{
		Bukkit.server = this;
		this.out = out;
		console = message -> out.println("[to console] " + message);
		plugin = JavaPlugin.load(loader, pluginsFolder);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception{
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		URLClassLoader loader = new URLClassLoader(new URL[]{new File(args[0]).toURI().toURL()}, Server.class.getClassLoader());
		Server server = new Server(loader, new File("plugins"), new PrintStream(System.out, true, "UTF-8"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()){
			server.console(line);
		}
		server.plugin.onDisable();
	}

	//join NAME, op NAME, inv NAME, NAME /command, or the console's command
	public void console(String line) throws Exception{
		String[] words = line.trim().split(" +", 2);
		String rest = words.length > 1 ? words[1] : "";
		if(rest.startsWith("/") && players.containsKey(words[0])){
			dispatch(players.get(words[0]), rest.substring(1));
		} else if(words[0].equals("join")){
			join(rest);
		} else if(words[0].equals("op")){
			player(rest).op = true;
		} else if(words[0].equals("inv")){
			out.println(rest + "'s inventory: " + player(rest).getInventory());
		} else {
			dispatch(console, line.trim());
		}
	}

	Player player(String name){
		return players.computeIfAbsent(name, key -> new Player(key, out));
	}

	//Hands the join event to each event handler that takes it
	void join(String name) throws Exception{
		Player player = player(name);
		out.println(name + " joined the game");
		PlayerJoinEvent event = new PlayerJoinEvent(player);
		for(Listener listener : listeners){
			for(Method method : listener.getClass().getMethods()){
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)){
					method.invoke(listener, event);
				}
			}
		}
		player.playedBefore = true;
	}

	//A command that plugin.yml declares goes to the plug-in
	void dispatch(CommandSender sender, String line){
		String[] words = line.split(" +");
		String name = words[0].toLowerCase();
		if(((Map<?, ?>) plugin.getDescription().yaml.get("commands")).containsKey(name)){
			plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
		} else {
			sender.sendMessage("Unknown command");
		}
	}

	/**
	 * Bukkit returns a separate PluginManager; this stub returns the server itself.
	 */
	public Server getPluginManager(){
		return this;
	}

	/**
	 * The plugin argument is ignored, whereas Bukkit checks that the plug-in is enabled and files
	 * the handlers under it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		listeners.add(listener);
	}

	public Logger getLogger(){
		return Logger.getLogger("Minecraft");
	}
}
