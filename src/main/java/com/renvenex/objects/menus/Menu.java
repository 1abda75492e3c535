/*
 * Abstract screen menu: subclasses draw themselves, take touch and key input, and report taps from
 * onClicked as an int code.
 */
package com.renvenex.objects.menus;

import com.renvenex.CDCostants;
import com.renvenex.RenveNex;

import processing.core.PConstants;

public abstract class Menu implements PConstants,CDCostants{
	public RenveNex p;
	public Menu(RenveNex p){
		this.p = p;
	}
	public abstract void draw();
	public abstract void mousePressed();
	public abstract int onClicked();
	public abstract void keyPressed(int key);
}
