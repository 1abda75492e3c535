/*
 * Stand-in for Ketai's ketai.ui.KetaiKeyboard: shows and hides the soft keyboard through the
 * InputMethodManager.
 */
package ketai.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import processing.core.PApplet;

/**
 * Shows or hides the soft keyboard for the sketch window's decor view.
 */
public class KetaiKeyboard {
	public static void show(PApplet parent) {
		View view = parent.getWindow().getDecorView();
		manager(parent).showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public static void hide(PApplet parent) {
		View view = parent.getWindow().getDecorView();
		manager(parent).hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	private static InputMethodManager manager(PApplet parent) {
		return (InputMethodManager) parent.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
