/*
 * Stand-in for Processing for Android's processing.core.PFont: a typeface at a size, which the
 * sketch measures text with.
 */
package processing.core;

import android.graphics.Typeface;

public class PFont {
	Typeface typeface;
	float size;

	PFont(Typeface typeface, float size) {
		this.typeface = typeface;
		this.size = size;
	}
}
