/*
 * Base clickable widget holding a position, size and the sketch; the default draw does nothing and
 * onClicked never reports a hit, so subclasses supply the size, the drawing and the hit test.
 */
package com.renvenex.objects.buttons;

import com.renvenex.CDCostants;
import com.renvenex.RenveNex;

import processing.core.PConstants;

public class Button implements CDCostants, PConstants {
	public boolean clickable = true;
	public float x, y, w, h;
	public RenveNex p;
	
	public Button(float x, float y, RenveNex p) {
		this.x = x;
		this.y = y;
		this.p = p;
	}
	
	public void draw(){}
	
	public boolean onClicked() {
		return false;
	}
	
	public void setPos(float x, float y) {
		this.x = x;
		this.y = y;
	}
	public void setClickable(boolean by){
		clickable = by;
	}
}
