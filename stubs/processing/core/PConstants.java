/*
 * Stand-in for Processing for Android's processing.core.PConstants: the constants this game uses,
 * with Processing's values.
 */
package processing.core;

public interface PConstants {
	String P3D = "processing.opengl.PGraphics3D";

	int RGB = 1;
	int HSB = 3;

	int CORNER = 0;
	int CORNERS = 1;
	int CENTER = 3;
	int LEFT = 37;
	int RIGHT = 39;
	int TOP = 101;

	int NORMAL = 1;
	int QUADS = 17;
	int DISABLE_DEPTH_TEST = 2;
	int ENABLE_DEPTH_TEST = -2;

	int PORTRAIT = 1;

	char CODED = 0xffff;
	char ENTER = '\n';
}
