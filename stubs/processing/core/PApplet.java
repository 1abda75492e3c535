/*
 * Stand-in for Processing for Android's processing.core.PApplet, in the form where the sketch is
 * the Activity. No renderer is rebuilt: the drawing calls draw nothing. The frame loop, touches,
 * keys, text metrics, the style stack for font and size, the colour, random, math and string
 * helpers, assets, exit, orientation and frameRate do their work. As its screen it keeps the
 * strings that text drew in the last frame.
 */
package processing.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Acts as the Activity: onCreate sizes the sketch and calls setup, and onResume and onPause start
 * and stop a Handler loop calling draw.
 */
public class PApplet extends Activity implements PConstants {
	public int displayWidth, displayHeight;
	public int width, height;
	public int mouseX, mouseY;
	public boolean mousePressed;
	public char key;
	public int keyCode;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private long frameMillis = 1000 / 60;
	private final Random generator = new Random();
	private final Paint paint = new Paint();
	private final ArrayDeque<PFont> styles = new ArrayDeque<>();
	private List<String> drawn = new ArrayList<>();
	private List<String> screen = new ArrayList<>();

	/**
	 * Text drawn in a frame collects in a new list that becomes the screen only after draw
	 * returns.
	 */
	private final Runnable frame = new Runnable() {
		public void run() {
			drawn = new ArrayList<>();
			draw();
			screen = drawn;
			handler.postDelayed(this, frameMillis);
		}
	};

	public void setup() {}
	public void draw() {}
	public void mousePressed() {}
	public void keyPressed() {}
	public int sketchWidth() { return displayWidth; }
	public int sketchHeight() { return displayHeight; }

	/** The strings that text drew in the last frame. */
	public List<String> screen() { return screen; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		displayWidth = metrics.widthPixels;
		displayHeight = metrics.heightPixels;
		width = sketchWidth();
		height = sketchHeight();
		setup();
	}

	@Override
	protected void onResume() {
		super.onResume();
		handler.postDelayed(frame, frameMillis);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(frame);
	}

	/**
	 * Only a press calls a handler, mousePressed, unlike Processing, which also calls
	 * mouseReleased and mouseDragged.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		mouseX = (int) event.getX();
		mouseY = (int) event.getY();
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			mousePressed = true;
			mousePressed();
		} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			mousePressed = false;
		}
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			int c = event.getUnicodeChar();
			key = c == 0 ? CODED : (char) c;
			keyCode = event.getKeyCode();
			keyPressed();
		}
		return true;
	}

	public void exit() { finish(); }

	public void orientation(int which) {
		setRequestedOrientation(which == PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public void frameRate(float fps) { frameMillis = (long) (1000 / fps); }

	//---------- assets -------
	public PFont createFont(String name, float size) {
		return new PFont(Typeface.createFromAsset(getAssets(), name), size);
	}

	/**
	 * Only the bounds are decoded, so the PImage has a size but no pixels, unlike Processing,
	 * which loads them.
	 */
	public PImage loadImage(String filename) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = getAssets().open(filename)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return new PImage(bounds.outWidth, bounds.outHeight);
	}

	//---------- text -------
	public void text(String str, float x, float y) { drawn.add(str); }
	public void text(int num, float x, float y) { text(String.valueOf(num), x, y); }
	public void textFont(PFont font) {
		paint.setTypeface(font.typeface);
		paint.setTextSize(font.size);
	}
	public void textSize(float size) { paint.setTextSize(size); }
	public float textWidth(String str) { return paint.measureText(str); }
	public float textAscent() { return -paint.ascent(); }
	public float textDescent() { return paint.descent(); }
	/**
	 * Saves only the typeface and text size, unlike Processing, whose pushStyle also saves fill,
	 * stroke and other settings.
	 */
	public void pushStyle() { styles.push(new PFont(paint.getTypeface(), paint.getTextSize())); }
	public void popStyle() { textFont(styles.pop()); }

	//---------- colour, random, math and strings -------
	public int color(float r, float g, float b) {
		return 0xff000000 | channel(r) << 16 | channel(g) << 8 | channel(b);
	}
	private static int channel(float v) { return (int) Math.max(0, Math.min(v, 255)); }

	public float hue(int c) {
		int r = c >> 16 & 0xff, g = c >> 8 & 0xff, b = c & 0xff;
		int max = Math.max(r, Math.max(g, b)), range = max - Math.min(r, Math.min(g, b));
		if (range == 0) return 0;
		float h = max == r ? (float) (g - b) / range
				: max == g ? 2 + (float) (b - r) / range : 4 + (float) (r - g) / range;
		return (h < 0 ? h + 6 : h) / 6 * 255;
	}

	public int lerpColor(int c1, int c2, float amt) {
		amt = Math.max(0, Math.min(amt, 1));
		int c = 0;
		for (int shift = 0; shift < 32; shift += 8) {
			int from = c1 >>> shift & 0xff, to = c2 >>> shift & 0xff;
			c |= Math.round(from + (to - from) * amt) << shift;
		}
		return c;
	}

	public float random(float high) {
		float value;
		do value = generator.nextFloat() * high; while (value == high && high != 0);
		return value;
	}
	public float random(float low, float high) { return low >= high ? low : low + random(high - low); }
	public void randomSeed(long seed) { generator.setSeed(seed); }

	public static int min(int a, int b) { return Math.min(a, b); }
	public static float min(float a, float b) { return Math.min(a, b); }
	public static int max(int a, int b) { return Math.max(a, b); }
	public static float abs(float n) { return Math.abs(n); }
	public static int floor(float n) { return (int) Math.floor(n); }
	public static float radians(float degrees) { return degrees * (float) Math.PI / 180; }
	public static float cos(float angle) { return (float) Math.cos(angle); }
	public static float sin(float angle) { return (float) Math.sin(angle); }
	public static void print(String what) { System.out.print(what); }
	public static void println(String what) { System.out.println(what); }

	public static String[] split(String value, char delim) { return split(value, String.valueOf(delim)); }
	public static String[] split(String value, String delim) {
		ArrayList<String> pieces = new ArrayList<>();
		int start = 0;
		for (int at = value.indexOf(delim); at != -1; at = value.indexOf(delim, start)) {
			pieces.add(value.substring(start, at));
			start = at + delim.length();
		}
		pieces.add(value.substring(start));
		return pieces.toArray(new String[0]);
	}

	//---------- drawing, which renders nothing -------
	public void background(float gray) {}
	public void fill(float gray) {}
	public void fill(float gray, float alpha) {}
	public void fill(float v1, float v2, float v3) {}
	public void fill(float v1, float v2, float v3, float alpha) {}
	public void noFill() {}
	public void stroke(float gray) {}
	public void stroke(float gray, float alpha) {}
	public void stroke(float v1, float v2, float v3) {}
	public void noStroke() {}
	public void strokeWeight(float weight) {}
	/**
	 * This is ignored: color always reads RGB from 0 to 255, unlike Processing, where
	 * colorMode(HSB) changes that.
	 */
	public void colorMode(int mode) {}
	public void rectMode(int mode) {}
	public void textAlign(int alignX) {}
	public void textAlign(int alignX, int alignY) {}
	public void textureMode(int mode) {}
	public void sphereDetail(int res) {}
	public void hint(int which) {}
	public void noLights() {}
	public void camera() {}
	public void camera(float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ,
			float upX, float upY, float upZ) {}
	public void pushMatrix() {}
	public void popMatrix() {}
	public void translate(float x, float y) {}
	public void translate(float x, float y, float z) {}
	public void rotate(float angle) {}
	public void rotateX(float angle) {}
	public void rotateY(float angle) {}
	public void rotateZ(float angle) {}
	public void scale(float s) {}
	public void rect(float a, float b, float c, float d) {}
	public void rect(float a, float b, float c, float d, float r) {}
	public void rect(float a, float b, float c, float d, float tl, float tr, float br, float bl) {}
	public void ellipse(float a, float b, float c, float d) {}
	public void line(float x1, float y1, float x2, float y2) {}
	public void triangle(float x1, float y1, float x2, float y2, float x3, float y3) {}
	public void box(float size) {}
	public void box(float w, float h, float d) {}
	public void sphere(float r) {}
	public void image(PImage img, float a, float b) {}
	public void beginShape(int kind) {}
	public void texture(PImage image) {}
	public void vertex(float x, float y, float z, float u, float v) {}
	public void endShape() {}
}
