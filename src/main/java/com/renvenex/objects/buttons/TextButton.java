/*
 * Large centered text button sized once at construction from fntComic90, with padding of 50 on the
 * width and 60 on the height; when clickable is false it draws grey text and ignores clicks.
 */
package com.renvenex.objects.buttons;

import com.renvenex.RenveNex;

public class TextButton extends Button {
	public String txt;

	public TextButton(float x, float y, String txt, RenveNex p) {
		super(x, y, p);
		this.txt = txt;
		p.pushStyle();
		p.textFont(p.fntComic90);
		w = p.textWidth(txt) + 50;
		h = p.textDescent() + p.textAscent() + 60;
		p.popStyle();
	}
	
	public void draw(){
		p.pushStyle();
		p.rectMode(CENTER);
		p.stroke(255);
		p.strokeWeight(20);
		p.fill(0);
		p.rect(x, y, w, h, 20);
		p.stroke(100);
		p.strokeWeight(10);
		p.noFill();
		p.rect(x, y, w+10, h+10, 20);
		if(!clickable)p.fill(150);
		else p.fill(255);
		p.textFont(p.fntComic90);
		p.textAlign(CENTER, CENTER);
		p.text(txt, x, y);
		p.popStyle();
	}
	/**
	 * Inside the centered bounds the result is the clickable flag, so a disabled button reports no
	 * hit.
	 */
	public boolean onClicked(){
		if(p.mouseX > x-w/2 && p.mouseX < x+w/2 &&
		   p.mouseY > y-h/2 && p.mouseY < y+h/2)return clickable;
		return false;
	}

}
