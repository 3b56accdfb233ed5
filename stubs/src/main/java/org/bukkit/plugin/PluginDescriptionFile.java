// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile{

	public final Map<String, Object> yaml;

	public PluginDescriptionFile(Map<String, Object> yaml){
		this.yaml = yaml;
	}

	public String getVersion(){
		// Gives "null" when unset; Bukkit rejects descriptions without a version.
		return String.valueOf(yaml.get("version"));
	}
}
