/*
 * Game-over panel that slides in from the left and lets the player type a name and confirm it. The
 * owner calls draw each frame and onClicked on each tap. Tapping the name button sets onInput,
 * which swaps the button for a name box at the top of the screen that shows p.playerName.
 */
package com.renvenex.objects.menus;

import com.renvenex.RenveNex;
import com.renvenex.objects.buttons.Button;
import com.renvenex.objects.buttons.InputButton;
import com.renvenex.objects.buttons.TextButton;

public class GameOverMenu extends Menu {
	public Button inputName,ok;
	private float animationX;

	public boolean onInput;

	public GameOverMenu(RenveNex p) {
		super(p);
		inputName = new InputButton(260, 710, p.playerName, p);
		ok = new TextButton(260, 860,  "Ok", p);
		animationX = -500;
		onInput = false;
	}
	
	public void draw(){
		p.pause = false;
		// The panel starts at -500 and moves 20 per frame, so it reaches its final place after 25
		// frames.
		if(animationX < 0)animationX += 20;
		p.pushMatrix();
		p.translate(animationX, 0);
		p.pushStyle();
		
		p.fill(0, 170);
		p.strokeWeight(6);
		p.rectMode(CORNERS);
		p.rect(-30, 460, 550, 970, 0, 50, 50, 0);
		p.rectMode(CENTER);
		p.stroke(255, 170);
		if(onInput){
			p.textAlign(CENTER, CENTER);
			p.fill(0);
			p.strokeWeight(3);
			p.rect(p.width/2, 400, inputName.w, inputName.h, 5);
			p.textFont(p.fntComic50);
			p.fill(255);
			p.text(p.playerName, p.width/2, 400);
		}
		else inputName.draw();
		ok.draw();
		
		p.textFont(p.fntComic90);
		p.fill(255, 0, 0);
		p.textAlign(CENTER, CENTER);
		p.text("GameOver", 260, 560);
		p.fill(255);
		p.textFont(p.fntComic35);
		p.text("Insert your name", 260, 650);
		p.popStyle();
		p.popMatrix();
		
	}
	
	public void mousePressed(){
	}
	public void keyPressed(int key){
	}
	/**
	 * Returns 0 for OK, 1 when the name button is hit (which also enters input mode) and -1 for
	 * anything else; OK is checked first.
	 */
	public int onClicked(){
		int result = 1;
		if(ok.onClicked()){
			result = 0;
		}
		else if(inputName.onClicked()){
			onInput = true;
		}
		else result = -1;
		return result;
	}
}
