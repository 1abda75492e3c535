/*
 * Stand-in for Processing for Android's processing.core.PImage: only the size of the loaded image,
 * since nothing is rendered.
 */
package processing.core;

public class PImage {
	public int width, height;

	PImage(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
