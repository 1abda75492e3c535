/*
 * Runs ScoreServer on a loopback port and sends the game's HTTP to it as a proxy. The tests check
 * the best score kept in SCD.scr, the queue of unsent scores in TSC.scr and its resend when the
 * menu opens. They also check the Hi-Scores screen for a filled, empty or unreachable table, and
 * that a non-200 answer throws.
 */
package com.renvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.renvenex.objects.menus.MenuMain;
import com.renvenex.rooms.RoomLevel;
import com.renvenex.rooms.RoomMenu;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scores.ScoreServer;

@RunWith(RobolectricTestRunner.class)
public class ScoresTest {
	private ScoreServer server;
	private int port;
	private Phone phone;

	@Before
	public void start() throws IOException {
		// Port 0 lets the system pick a free port, which is kept so a later server can take the
		// same one.
		server = new ScoreServer(0);
		port = server.port();
		// These must be set before Phone builds the game, so the game's requests reach this
		// server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		phone = new Phone();
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Returns null for a missing file, so a test can tell it from an empty one.
	 */
	private String file(String name) throws IOException {
		File file = new File(phone.game.getFilesDir(), name);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : null;
	}

	/** Plays a game to its end and gives the name with Ok; returns the score. */
	private int playAs(String name) {
		phone.startLevel();
		phone.playUntilGameOver();
		// Taps the name field, types the name and hides the keyboard with Enter; the score is read
		// before Ok, which leaves the level.
		phone.tap(260, 710);
		phone.type(name);
		phone.key(KeyEvent.KEYCODE_ENTER);
		int score = ((RoomLevel) phone.game.room).score;
		phone.tap(260, 860);
		return score;
	}

	/**
	 * The screen read at once must still show the loading texts; two frames later the answer is
	 * drawn.
	 */
	private String scoresScreen() {
		phone.tap(360, 750);
		String loading = phone.screen();
		phone.frames(2);
		assertEquals("Hi-Scores | Back | Loading scores... | Loading scores...", loading);
		return phone.screen();
	}

	@Test
	public void okSavesTheBestLocallySendsItAndTheNextStartKnowsTheName() throws IOException {
		int score = playAs("ann");
		// SCD.scr holds name,score of the best game; the menu's last two texts show that score,
		// and a new Phone reads the name back.
		assertEquals("ann," + score, file("SCD.scr"));
		assertTrue(phone.game.room instanceof RoomMenu);
		phone.frames(1);
		assertTrue(phone.screen().endsWith("RenveNex | " + score + " | " + score));
		assertEquals("1\u00b0 ann | " + score + " | Hi-Scores | Back", scoresScreen());
		assertEquals("ann", new Phone().game.playerName);
	}

	@Test
	public void setScoreKeepsOnlyABetterScoreAndLoadHiScoreReadsIt() throws IOException {
		RenveNex game = phone.game;
		// With SCD.scr deleted, loading gives 0 and leaves an empty file; a second load on the
		// empty file also gives 0.
		new File(game.getFilesDir(), "SCD.scr").delete();
		assertEquals(0, game.loadHiScore().getScore());
		assertEquals("", file("SCD.scr"));
		assertEquals(0, game.loadHiScore().getScore());
		// Only the first two fields are stored; 40 and an equal 50 do not replace 50, while 60
		// does and also sets playerName.
		game.setScore("ann,50,x");
		assertEquals("ann,50", file("SCD.scr"));
		game.setScore("bob,40");
		game.setScore("cat,50");
		assertEquals("ann,50", file("SCD.scr"));
		game.setScore("dan,60");
		assertEquals(60, game.loadHiScore().getScore());
		assertEquals("dan", game.playerName);
	}

	@Test
	public void unsentScoresWaitInTheQueueUntilTheMenuResendsThem() throws IOException {
		// With the server down, the score queues in TSC.scr and a second one is joined with |; a
		// new server on the same port and a change to the menu send both and delete the file.
		server.stop();
		int score = playAs("ann");
		assertEquals("ann," + score, file("TSC.scr"));
		phone.game.sendScore("bob", 7);
		assertEquals("ann," + score + "|bob,7", file("TSC.scr"));
		server = new ScoreServer(port);
		phone.game.changeRoom(RoomMenu.ID);
		assertEquals(null, file("TSC.scr"));
		assertEquals("1\u00b0 ann | " + score + " | 2\u00b0 bob | 7 | Hi-Scores | Back", scoresScreen());
	}

	@Test
	public void scoresShowTheTableBestFirstEvenEmptyOrSayTheServerCannotBeReached() throws IOException {
		phone.frames(1);
		assertEquals("Hi-Scores | Back", scoresScreen());
		// This tap is Back, which returns to the main menu, as the MenuMain check shows.
		phone.tap(560, 1120);
		phone.game.sendScore("ann", 50);
		phone.game.sendScore("bob", 70);
		assertEquals("1\u00b0 bob | 70 | 2\u00b0 ann | 50 | Hi-Scores | Back", scoresScreen());
		phone.tap(560, 1120);
		assertTrue(Phone.read(phone.game.room, "menu") instanceof MenuMain);
		server.stop();
		assertEquals("Cannot contact the server | Cannot contact the server | Hi-Scores | Back", scoresScreen());
		phone.tap(560, 1120);
		// A server answering 200 with an empty body must give an empty table, shown like no
		// scores.
		HttpServer empty = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		empty.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		empty.start();
		assertEquals("Hi-Scores | Back", scoresScreen());
		empty.stop(0);
	}

	@Test
	public void anAnswerOtherThan200IsAFailure() throws IOException {
		// ScoreServer has no handler for this path, so it answers 404, and executeHttpGet throws;
		// the failure must queue nothing.
		assertThrows(Exception.class, () -> Connections.executeHttpGet("http://scores.example/games_phps/cube_dodger/none.php"));
		assertEquals(null, file("TSC.scr"));
	}
}
