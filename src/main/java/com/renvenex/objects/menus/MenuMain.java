/*
 * Main menu with Start, Exit and Scores buttons stacked down the screen center, under a title
 * whose color is picked at random every frame.
 */
package com.renvenex.objects.menus;

import com.renvenex.RenveNex;
import com.renvenex.objects.buttons.Button;
import com.renvenex.objects.buttons.TextButton;

public class MenuMain extends Menu {
	private Button start,exit,scores;

	public MenuMain(RenveNex p) {
		super(p);
		
		start = new TextButton(p.width/2, 350, "Start", p);
		exit = new TextButton(p.width/2, 550, "Exit", p);
		scores = new TextButton(p.width/2, 750, "Scores", p);
	}

	public void draw(){
		start.draw();
		exit.draw();
		scores.draw();
		
		p.pushStyle();
		p.textAlign(CENTER, CENTER);
		p.textFont(p.fntComic90);
		p.fill(p.random(255), p.random(255), p.random(255));
		p.text("RenveNex", p.width/2, 150);
		p.popStyle();
	}
	
	public void mousePressed(){
	}
	
	/**
	 * Gives 0, 1 and 2 for Start, Exit and Scores and -1 for none; if hit areas overlap, the
	 * earlier button wins.
	 */
	public int onClicked(){
		return start.onClicked() ? 0 :
			   exit.onClicked() ? 1 :
			   scores.onClicked() ? 2 :
			   -1;
	}
	
	public void keyPressed(int key){
		
	}
}
