/*
 * Centered text box for typed input, drawn in the 50-point font as a double-outlined rounded
 * rectangle; resize must follow every change to txt so that w, h and the hit area match the text.
 */
package com.renvenex.objects.buttons;

import com.renvenex.RenveNex;

public class InputButton extends Button {
	public String txt;

	public InputButton(float x, float y, String txt, RenveNex p) {
		super(x, y, p);
		this.txt = txt;
		resize();
	}
	
	public void draw(){
		p.pushStyle();
		p.rectMode(CENTER);
		p.stroke(255);
		p.strokeWeight(6);
		p.fill(0);
		p.rect(x, y, w, h, 20);
		p.stroke(100);
		p.strokeWeight(4);
		p.noFill();
		p.rect(x, y, w+2, h+2, 20);
		p.fill(255);
		p.textFont(p.fntComic50);
		p.textAlign(CENTER, CENTER);
		p.text(txt, x, y);
		p.popStyle();
	}
	public boolean onClicked(){
		if(p.mouseX > x-w/2 && p.mouseX < x+w/2 &&
		   p.mouseY > y-h/2 && p.mouseY < y+h/2)return true;
		return false;
	}
	
	/**
	 * Measures inside pushStyle/popStyle so the font change does not leak into later drawing; the
	 * width gets 20 of padding and the height 30.
	 */
	public void resize(){
		p.pushStyle();
		p.textFont(p.fntComic50);
		w = p.textWidth(txt) + 20;
		h = p.textDescent() + p.textAscent() + 30;
		p.popStyle();
	}

}
