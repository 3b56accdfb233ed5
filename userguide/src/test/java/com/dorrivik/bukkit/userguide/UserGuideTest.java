/*
 * Drives the UserGuide plug-in through the stub Server. Each test can write a config.yml into a
 * temporary plugins folder, then starts a server that loads the plug-in from the test class path.
 * It feeds the server console lines and checks the text sent to players and the console. run
 * clears the shared output buffer before each batch, so each assertion sees only that batch's
 * output. books counts a player's written books from the inventory listing.
 */
package com.dorrivik.bukkit.userguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UserGuideTest{

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();
	ByteArrayOutputStream sent = new ByteArrayOutputStream();
	Server server;
	/**
	 * Messages are the plug-in prefix, then a type prefix, then the text; index 1 comes before the
	 * received-book message and index 3 before refusals.
	 */
	String prefix = UserGuide.prefixes[0], success = UserGuide.prefixes[1], error = UserGuide.prefixes[3];
	String given = "You have received the §6User Guide§a!\n";

	//Starts the server with this config.yml
	void start(String config) throws Exception{
		// With null the folder stays empty, so the plug-in starts from its jar defaults, which
		// enable() expects to be saved as config.yml.
		if(config != null){
			configure(config);
		}
		// The constructor loads the plug-in and calls onEnable at once, so config.yml must already
		// be written.
		server = new Server(getClass().getClassLoader(), plugins.getRoot(), new PrintStream(sent, true, "UTF-8"));
	}

	void configure(String config) throws Exception{
		new File(plugins.getRoot(), "UserGuide").mkdirs();
		Files.write(new File(plugins.getRoot(), "UserGuide/config.yml").toPath(), config.getBytes("UTF-8"));
	}

	//Returns what these console lines print
	String run(String... lines) throws Exception{
		sent.reset();
		for(String line : lines){
			server.console(line);
		}
		return sent.toString("UTF-8");
	}

	int books(String name) throws Exception{
		// Splitting on each WRITTEN_BOOK gives one more piece than there are books: two books give
		// three pieces, hence 2, and none gives one piece, hence 0.
		return run("inv " + name).split("WRITTEN_BOOK").length - 1;
	}

	@Test
	public void enable() throws Exception{
		start(null);
		assertTrue(new File(plugins.getRoot(), "UserGuide/config.yml").exists());
		assertTrue(run("join Steve", "inv Steve").contains("\"§6User Guide\" by §2The Staff, pages [§lWelcome!§r\nThis book tells you how our server works., §lRules§r\n"));
	}

	@Test
	public void help() throws Exception{
		start("give-on-login: false");
		assertTrue(run("join Steve", "Steve /help").endsWith("[to Steve] " + prefix + success + given));
		assertTrue(run("Steve /help").endsWith(error + "You already have a userguide!\n"));
		assertEquals(1, books("Steve"));
		// The console has no inventory, so the command is refused.
		assertEquals("[to console] " + prefix + error + "Only players can use this command!\n", run("help"));
	}

	@Test
	public void userguide() throws Exception{
		start(null);
		assertTrue(run("join Steve", "Steve /userguide").contains("\nUserGuide v1.0\n"));
		// Help must list the subcommands in this order.
		assertTrue(run("Steve /userguide help").matches("(?s).*\n/userguide §a.*\n/userguide help .*\n/userguide givebook .*\n/userguide reload .*"));
	}

	@Test
	public void givebook() throws Exception{
		start("give-on-login: false");
		assertTrue(run("join Steve", "Steve /userguide givebook").endsWith(error + "You don't have the permission to execute this command\n"));
		assertEquals(0, books("Steve"));
		assertTrue(run("op Steve", "Steve /userguide givebook").endsWith(success + given));
		assertEquals(1, books("Steve"));
	}

	@Test
	public void reload() throws Exception{
		start("give-on-login: false\nuse-plugin-prefix: false");
		run("join Steve", "Steve /help");
		configure("message-on-exist: Still there\nbook-title: Guide");
		// The new file has no effect yet: the non-op's reload is refused, so /help still uses the
		// old message.
		String refused = run("Steve /userguide reload", "Steve /help");
		assertTrue(refused.contains(error + "You don't have the permission") && refused.endsWith("You already have a userguide!\n"));
		// After the op's reload, the first /help gives a second book, because the held one no
		// longer has the configured title. The next /help is refused with the new message, and the
		// prefix is back because the new file omits use-plugin-prefix.
		assertTrue(run("op Steve", "Steve /userguide reload", "Steve /help", "Steve /help").endsWith(prefix + error + "Still there\n"));
		assertTrue(run("inv Steve").matches("(?s).*User Guide.*\"Guide\".*"));
	}

	@Test
	public void join() throws Exception{
		start("give-on-login: false");
		run("join Steve", "join Alex", "op Steve");
		assertEquals(0, books("Steve"));
		configure("give-on-login: true");
		// Two joins leave only one book, so a join gives nothing to a player who already holds it.
		run("Steve /userguide reload", "join Steve", "join Steve");
		assertEquals(1, books("Steve"));
		configure("give-on-login: first");
		// Alex joined earlier, and the stub marks players as played after each join, so with first
		// only Bob's first join gives a book.
		run("Steve /userguide reload", "join Alex", "join Bob");
		assertEquals(0, books("Alex"));
		assertEquals(1, books("Bob"));
	}

	@Test
	public void prefixes() throws Exception{
		start("use-plugin-prefix: false\nuse-type-prefix: false\ngive-on-login: false");
		assertTrue(run("join Steve", "Steve /help").endsWith("\n[to Steve] " + given));
		assertEquals("[to console] Only players can use this command!\n", run("help"));
	}
}
