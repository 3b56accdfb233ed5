// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FileConfiguration{

	final Map<String, Object> values, defaults;

	public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults){
		this.values = values;
		this.defaults = defaults;
	}

	Object get(String path){
		// Only top-level keys are found here; Bukkit also resolves dotted paths into nested
		// sections.
		return values.getOrDefault(path, defaults.get(path));
	}

	public String getString(String path){
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path){
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if(value instanceof List){
			for(Object item : (List<?>) value){
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public FileConfiguration options(){
		return this;
	}

	//Only saving copies the defaults, and nothing here saves
	public FileConfiguration copyDefaults(boolean value){
		return this;
	}
}
