package com.renvenex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the phone's part for the game under Robolectric: starts it with window focus and a media
 * player that plays and names a file by its offset, touches, types, changes focus and runs frames
 * at the game's frame rate.
 */
public class Phone {
	static final int FRAME_MILLIS = 1000 / 60;
	final ActivityController<RenveNex> controller;
	final RenveNex game;

	Phone() {
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(RenveNex.class).setup();
		game = controller.get();
		focus(true);
	}

	void frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) FRAME_MILLIS * n));
	}

	void touch(int action, int x, int y) {
		game.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	void hold(int x, int y, int frames) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(frames);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void tap(int x, int y) {
		hold(x, y, 1);
	}

	void type(String text) {
		for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray()))
			game.dispatchKeyEvent(event);
	}

	void key(int keyCode) {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	void focus(boolean on) {
		controller.windowFocusChanged(on);
	}

	String screen() {
		return String.join(" | ", game.screen());
	}

	/** Taps Start on the main menu and waits out both fades, so the level is playing. */
	void startLevel() {
		game.randomSeed(1);
		frames(1);
		tap(360, 350);
		frames(110);
	}

	/** Stands still in the level until the GameOver panel shows. */
	void playUntilGameOver() {
		for (int frame = 0; frame < 20000 && !screen().contains("GameOver"); frame += 10)
			frames(10);
	}

	/** Reads a field of the game's state that the screen can't show. */
	@SuppressWarnings("unchecked")
	static <T> T read(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
