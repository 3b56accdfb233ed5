// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookMeta{

	String title, author;
	final List<String> pages = new ArrayList<>();

	public void setTitle(String title){
		this.title = title;
	}

	public void setAuthor(String author){
		this.author = author;
	}

	public void addPage(String page){
		pages.add(page);
	}

	List<Object> fields(){
		return Arrays.asList(title, author, pages);
	}

	public boolean equals(Object other){
		return other instanceof BookMeta && fields().equals(((BookMeta) other).fields());
	}

	public int hashCode(){
		return fields().hashCode();
	}

	public String toString(){
		return "\"" + title + "\" by " + author + ", pages " + pages;
	}
}
