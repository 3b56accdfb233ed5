// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin{

	PluginDescriptionFile description;
	ClassLoader loader;
	File configFile;
	FileConfiguration config;

	//Creates the main class that plugin.yml names
	public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception{
		// Reads plugin.yml from the class loader rather than a jar, and leaves its required fields
		// unchecked, unlike Bukkit.
		Map<String, Object> yaml = read(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yaml.get("main")).getDeclaredConstructor().newInstance();
		plugin.description = new PluginDescriptionFile(yaml);
		plugin.loader = loader;
		plugin.configFile = new File(pluginsFolder, yaml.get("name") + "/config.yml");
		return plugin;
	}

	static Map<String, Object> read(InputStream in) throws IOException{
		try(InputStream stream = in){
			Map<String, Object> yaml = new Yaml().load(stream);
			return yaml == null ? new HashMap<>() : yaml;
		}
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}

	public PluginDescriptionFile getDescription(){
		return description;
	}

	public FileConfiguration getConfig(){
		if(config == null){
			reloadConfig();
		}
		return config;
	}

	//The values of the plug-in's config.yml over the defaults in its jar
	public void reloadConfig(){
		try{
			Map<String, Object> values = configFile.exists() ? read(new FileInputStream(configFile)) : new HashMap<>();
			config = new FileConfiguration(values, read(loader.getResourceAsStream("config.yml")));
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig(){
		try{
			if(!configFile.exists()){
				configFile.getParentFile().mkdirs();
				Files.copy(loader.getResourceAsStream("config.yml"), configFile.toPath());
			}
		} catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}
}
