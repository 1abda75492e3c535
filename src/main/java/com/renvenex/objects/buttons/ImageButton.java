/*
 * Image button whose size comes from the image and whose position is its top-left corner; a click
 * counts only strictly inside the image, with the edges excluded.
 */
package com.renvenex.objects.buttons;

import com.renvenex.RenveNex;

import processing.core.PImage;

public class ImageButton extends Button {
	public PImage img;

	public ImageButton(float x, float y, PImage img, RenveNex p) {
		super(x, y, p);
		this.img = img;
		
		w = img.width;
		h = img.height;
	}
	public void draw(){
		p.image(img, x, y);
	}
	public boolean onClicked(){
		if(p.mouseX > x && p.mouseX < x+w &&
		   p.mouseY > y && p.mouseY < y+h)return true;
		return false;
	}
}
