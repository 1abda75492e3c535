package com.renvenex;

import android.view.KeyEvent;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game with Robolectric as its phone and plays a file of steps, one a line: tap X Y,
 * hold X Y FRAMES, type TEXT, key enter, key delete, focus on, focus off, wait FRAMES. After each
 * step it prints the step and the texts on screen. Run it with
 * mvn -q test -Dtest=Launcher -Dsteps=FILE [-Dport=PORT of the score server].
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() throws Exception {
		String port = System.getProperty("port");
		if (port != null) {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", port);
		}
		Phone phone = new Phone();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			String[] word = line.trim().split(" ");
			switch (word[0]) {
				case "tap": phone.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2])); break;
				case "hold": phone.hold(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Integer.parseInt(word[3])); break;
				case "type": phone.type(line.trim().substring(5)); break;
				case "key": phone.key(word[1].equals("enter") ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_DEL); break;
				case "focus": phone.focus(word[1].equals("on")); break;
				case "wait": phone.frames(Integer.parseInt(word[1])); break;
				default: continue;
			}
			System.out.println(line.trim() + "  ->  " + phone.screen());
			if (phone.game.isFinishing()) {
				System.out.println("The activity has finished.");
				break;
			}
		}
	}
}
