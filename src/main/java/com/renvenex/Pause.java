/*
 * Draws a pause panel that slides in from the left with Resume, Restart and Menu buttons. draw is
 * called each frame and moves the panel 20 pixels per call. endAnimation starts the slide-out, and
 * once the panel is back at -500 it clears p.pause and switches to the stored room unless that
 * room is -1.
 */
package com.renvenex;

import com.renvenex.objects.buttons.Button;
import com.renvenex.objects.buttons.TextButton;

import processing.core.PConstants;

public class Pause implements CDCostants , PConstants{
	
	private RenveNex p;
	private Button cont,restart,menu;
	private int animationX;
	private boolean onEnd;
	private int room;
	public float posx , posy;
	
	
	public Pause(RenveNex p){
		this.p = p;
		cont = new TextButton(260,560,"Resume",p);
		restart = new TextButton(260,710,"Restart",p);
		menu = new TextButton(260,860,"Menu",p);
		animationX = -500;
		onEnd =  false;
		
		}
	
	public void draw(int score){
		if (!onEnd) if (animationX < 0) animationX = animationX + 20;
		if(onEnd){
			if(animationX > -500) animationX -= 20;
			// Exact equality is reached because the offset only moves in steps of 20 between -500
			// and 0.
			if(animationX == -500){
				p.pause = false;
				onEnd = false;
				if(room != -1) p.changeRoom(room);
				}
			
			}
		p.pushMatrix();
		p.translate(animationX,0);
		p.pushStyle();
		p.fill(0,170f);
		p.strokeWeight(6);
		p.rectMode(CORNERS);
		p.rect(-30,460,550,970,0,50,50,0);
		p.rectMode(CENTER);
		p.stroke(255,170f);
		cont.draw();
		restart.draw();
		menu.draw();
		p.popStyle();
		p.popMatrix();
	}
	public void restartAnimation(){
		animationX = -500;
		onEnd = false;
		}
	public void endAnimation(int room){
		onEnd = true;
		this.room = room;
		}
	/**
	 * Returns 0, 1 or 2 for Resume, Restart or Menu, and -1 when no button was hit or while the
	 * panel slides out.
	 */
	public int onClicked(){
		int i = -1;
		if(!onEnd){
		if (cont.onClicked()) i = 0;
		else if(restart.onClicked()) i = 1;
		else if(menu.onClicked()) i = 2;
		}
		return i;
		
	}
	
	

}
