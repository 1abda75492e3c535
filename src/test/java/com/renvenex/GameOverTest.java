/*
 * Drives one level to its end with startLevel's fixed seed and checks the GameOver panel. The
 * falling blocks turn into pieces, and tapping the name field raises the keyboard. The name keeps
 * at most fourteen characters, and Delete removes one at a time and stops at empty. Ok is disabled
 * and ignored while the name is empty, and Enter hides the keyboard.
 */
package com.renvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.renvenex.objects.buttons.InputButton;
import com.renvenex.objects.menus.GameOverMenu;
import com.renvenex.rooms.RoomLevel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInputMethodManager;

@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
	private final Phone phone = new Phone();

	@Test
	public void fallShattersTheBlocksAndTheNameCanBeTyped() {
		phone.startLevel();
		phone.playUntilGameOver();
		RoomLevel level = (RoomLevel) phone.game.room;
		assertTrue(Phone.<List<?>>read(level, "blocks").isEmpty());
		assertFalse(Phone.<List<?>>read(level, "pieces").isEmpty());
		assertTrue(phone.screen().endsWith("player | Ok | GameOver | Insert your name"));

		GameOverMenu menu = Phone.read(level, "gameOver");
		InputButton name = (InputButton) menu.inputName;
		ShadowInputMethodManager keyboard = shadowOf((InputMethodManager) phone.game.getSystemService(Context.INPUT_METHOD_SERVICE));
		phone.tap(260, 710);
		assertTrue(keyboard.isSoftInputVisible());
		assertEquals("", name.txt);
		// The fifteenth letter, o, is dropped, so fourteen is the cap on the name.
		phone.type("abcdefghijklmno");
		assertEquals("abcdefghijklmn", phone.game.playerName);
		phone.key(KeyEvent.KEYCODE_DEL);
		assertEquals("abcdefghijklm", phone.game.playerName);
		// Fourteen deletes meet a thirteen-letter name, so the last one acts on an empty name and
		// must leave it empty.
		for (int i = 0; i < 14; i++) phone.key(KeyEvent.KEYCODE_DEL);
		assertEquals("", name.txt);
		assertFalse(menu.ok.clickable);
		// A tap on Ok while the name is empty must leave this same level in place.
		phone.tap(260, 860);
		assertTrue(phone.game.room == level);
		phone.key(KeyEvent.KEYCODE_ENTER);
		assertFalse(keyboard.isSoftInputVisible());
		phone.type("ann");
		assertTrue(menu.ok.clickable);
		phone.frames(1);
		assertTrue(phone.screen().contains("ann | Ok | GameOver"));
	}
}
