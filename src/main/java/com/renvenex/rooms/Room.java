/*
 * Abstract game room declaring the drawing, update, touch, key and window-focus hooks that each
 * room must implement.
 */
package com.renvenex.rooms;

import com.renvenex.CDCostants;
import com.renvenex.RenveNex;

import processing.core.PConstants;

public abstract class Room implements PConstants,CDCostants{
	RenveNex p;
	public Room(RenveNex p){
		this.p = p;
	}
	public abstract void draw();
	public abstract void run();
	public abstract void mousePressed();
	public abstract void keyPressed(int key);
	public abstract void onWindowFocusChanged(boolean hasFocus);
}
