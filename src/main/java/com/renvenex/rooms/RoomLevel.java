/*
 * Main game room: lines of cubes spawn at a rising rate down twelve lanes, the player dodges them,
 * and the room handles death, the game-over menu and name entry. draw calls run first to advance
 * the state, then renders the 3D lane and the flat HUD. Collisions only flag blocks, and drawCubes
 * later removes the flagged blocks and turns them into pieces. Once lives drop below zero, every
 * block bursts into pieces, gameover is set, taps go to GameOverMenu, and keyPressed edits its
 * name box.
 */
package com.renvenex.rooms;

import android.view.KeyEvent;

import com.renvenex.RenveNex;
import com.renvenex.Pause;
import com.renvenex.objects.Ball;
import com.renvenex.objects.Piece;
import com.renvenex.objects.Player;
import com.renvenex.objects.blocks.Block;
import com.renvenex.objects.blocks.LifeBlock;
import com.renvenex.objects.blocks.MovingBlock;
import com.renvenex.objects.blocks.NormalBlock;
import com.renvenex.objects.blocks.PowerBlock;
import com.renvenex.objects.blocks.VerticalBlock;
import com.renvenex.objects.buttons.InputButton;
import com.renvenex.objects.menus.GameOverMenu;
import com.renvenex.objects.menus.Menu;

import java.util.ArrayList;

import ketai.ui.KetaiKeyboard;

import processing.core.PApplet;
import processing.core.PImage;

public class RoomLevel extends Room {
	public static final int ID = 0;
	
	//Images
	private PImage texBasement;
	
	//Objects
	private ArrayList<Block> blocks;
	private ArrayList<Piece> pieces;
	private Player player;
	private Pause pause;
	private Menu gameOver;
	
	//Data
	private boolean gameover;
	/**
	 * wait counts down each frame after death; alarm and alarmPow count down to the next block
	 * line and the next power-up roll; red holds the frames left in the hit flash.
	 */
	private int wait, alarm, alarmPow, red;
	private float speed;
	public int score;
	/**
	 * Opacity of the black fade-in overlay; run lowers it by 5 per frame from 254 and reaches -1
	 * after 51 frames, and play starts only then.
	 */
	private int alphaValue;
	
	
	public RoomLevel(RenveNex p) {
		super(p);
		
		texBasement = p.loadImage("textures/basement.jpg");
		// NORMAL texture mode takes texture coordinates in the 0 to 1 range.
		p.textureMode(NORMAL);
		p.orientation(PORTRAIT);
		
		p.sphereDetail(12);
		
		blocks = new ArrayList();
		pieces = new ArrayList();
		
		player = new Player(6, p);
		pause = new Pause(p);
		gameOver = new GameOverMenu(p);
		
		p.strokeWeight(3);
		
		gameover = false;
		wait = 60;
		alarm = 60;
		alarmPow = 150;
		speed = 0;
		score = 0;
		alphaValue = 254;
	}
	
	//---------- DRAW -------
	public void draw(){
		run();
		
		// Depth testing is on only for the 3D scene; turning it off and restoring the default
		// camera lets the HUD draw flat on top.
		p.hint(ENABLE_DEPTH_TEST);
		p.background(0);
		p.camera(360, 2180, 900, 360, 1140, 0, 0, 0, -1);
		p.stroke(0);
		
		drawLevel();
		drawCubes();
		drawPieces();
		if(!gameover)player.draw(blocks);
		
		p.hint(DISABLE_DEPTH_TEST);
		p.camera();
		p.noLights();
		drawHUD();
	}
	//---------- RUN -------
	public void run(){
		if(!p.pause){
			// The fade-in runs first; gameplay starts only once alphaValue leaves the 1 to 254
			// range.
			if(alphaValue < 255 && alphaValue > 0)alphaValue -= 5;
			else if(player.lives >= 0){
				
				//Spawning
				alarm--;
				if(alarm == 0){
					// The next interval uses the speed before it grows: at speed 0.2 it is
					// (int)59.8 = 59 frames, and at the cap of 40 a line comes every 20 frames.
					alarm = (int) (60-speed);
					speed = PApplet.min((float)(speed+0.2), 40);
					addBlockLine();
				}
				alarmPow--;
				// Every 150 frames, a 1-in-10 roll may add a PowerBlock on a random lane.
				if(alarmPow == 0){
					alarmPow = 150;
					System.out.println("BOOM!");
					if((int)p.random(10) == 0){
						blocks.add(new PowerBlock((int)p.random(12), 0, 10, p));
						System.out.println("BITCH!");
					}
				}
				
				
				// The score counts the unpaused frames survived.
				score++;
				
				checkPlayerCollisions();
			}
			else{
				if(!gameover){
					// The first frame after death breaks every block into pieces; later frames
					// count wait down while drawHUD draws the menu.
					destroyAllBlock();
					gameover = true;
				}
				else {
					wait--;
				}
			}
		}
	}
	//---------- MOUSE PRESSED -------
	public void mousePressed(){
		if(!gameover){
			if(!p.pause){
				// A tap in the top half pauses the game, and the same tap still reaches the player
				// below.
				if(p.mouseY < p.height/2 && !gameover) p.pause = true; 
				
				if(player.lives >= 0){
					player.mousePressed(blocks);
				}
				else if(wait < 0){
					p.changeRoom(RM_NORMAL);
				}
			}
			else if(pause != null){
				// Pause results 0, 1 and 2 end the pause animation with -1, RM_NORMAL or RM_MENU.
				switch(pause.onClicked()){
					case 0: pause.endAnimation(-1);break;
					case 1: pause.endAnimation(RM_NORMAL);break;
					case 2: pause.endAnimation(RM_MENU);break;
				}
			}
		}
		else {
			// Code 0 (OK) records and sends the name and score, then returns to the menu; code 1
			// opens the on-screen keyboard for the name.
			switch(gameOver.onClicked()){
				case 0:
					p.setScore(p.playerName+","+score);
					p.sendScore(p.playerName, score);
					p.changeRoom(RM_MENU);
				break;
				case 1:
					GameOverMenu m = (GameOverMenu) gameOver;
					InputButton in = (InputButton) m.inputName;
					
					// The default name "player" is cleared so that typing starts from empty.
					if(in.txt.compareTo("player") == 0)in.txt = "";
					KetaiKeyboard.show(p);
				break;
			}
			
		}
	}
	//---------- KEY PRESSED -------
	public void keyPressed(int key){
		// Keys only edit the game-over name box; the name is rebuilt in a StringBuilder and
		// written back to the button and to p.playerName after each key.
		GameOverMenu m = (GameOverMenu) gameOver;
		InputButton in = (InputButton) m.inputName;
		StringBuilder str = new StringBuilder(in.txt);
		// The delete key is treated as backspace; deleting from an empty name does nothing.
		if(p.key == CODED && p.keyCode == KeyEvent.KEYCODE_DEL){
			if(!in.txt.isEmpty())str.deleteCharAt(str.length()-1);
		}
		else{
			// Enter commits the name, hides the keyboard and leaves input mode; OK stays disabled
			// while the name is empty.
			if(p.key == ENTER){
				KetaiKeyboard.hide(p);
				m.onInput = false;
				in.txt = str.toString();
				p.playerName = in.txt;
				in.resize();
				m.ok.setClickable(!in.txt.isEmpty());
				return;
			}
			// The checks use p.key, but the character appended is the key argument; names are
			// capped at 14 characters.
			if(p.key != CODED && str.length() < 14)str.append((char) key);
		}
		in.txt = str.toString();
		p.playerName = in.txt;
		// Resizing after each edit keeps the button's width and hit area in step with the text.
		in.resize();
		if(in.txt.isEmpty())m.ok.setClickable(false);
		else m.ok.setClickable(true);
		
	}
	//---------- ADD BLOCK LINE -------
	private void addBlockLine(){
		// Each of the 12 lanes gets a block with even odds; if all 12 are filled, one random lane
		// is cleared so the line always has a gap.
		boolean line[] = new boolean[12];
		int i;
		for(i=0; i<12; i++)line[i] = (PApplet.floor(p.random(2)) == 0) ;
		if(!checkForHoles(line)){
			line[(int)p.random(line.length)] = false;
		}
		int chance = (int) p.random(20);
		// With 1-in-20 odds, the whole line is replaced by a single MovingBlock on a random lane.
		if(chance == 0){
			blocks.add(new MovingBlock((int)p.random(12), 0, 10, player, p));
		}
		else{
			for(i=0; i<12; i++){
				if(line[i]){
					int chance1 = (int) p.random(100);
					// Out of 100 values, 0 gives a LifeBlock, 1 up to below 5+speed a
					// VerticalBlock and the rest NormalBlocks; at speed 0 that is 4% vertical
					// blocks, and at speed 40 it is 44%.
					if(chance1 >= 0 && chance1 < 1)blocks.add(new LifeBlock(i, 0, 10, p));
					else if(chance1 >= 1 && chance1 < 5+speed)blocks.add(new VerticalBlock(i, 0, 10, p));
					else blocks.add(new NormalBlock(i, 0, 10, p));
				}
			}
		}
	}
	/**
	 * Returns true when at least one lane is empty.
	 */
	private boolean checkForHoles(boolean line[]){
		for(int i=0; i<line.length; i++){
			if(!line[i]){
				return true;
			}
		}
		return false;
	}
	
	//--------- DESTROY ALL BLOCK --------
	private void destroyAllBlock(){
		// Removes blocks from the front until the list is empty, emitting 10 pieces per block,
		// then adds 5 green pieces at the player's position.
		while(blocks.size() > 0){
			Block b =  blocks.get(0);
			for(int j = 0; j < 10; j++)
				createPeaces(b);
		
			blocks.remove(0);
		}
		
		for(int j = 0; j < 5; j++)
			pieces.add(new Piece(player.x+p.random(-20, 20), player.y+p.random(-20, 20), player.z+p.random(-20, 20), p.random(-2, 2), p.random(-5, -1), p.color(0, 255, 0), p));
	}
	
	//---------- CREATE PIECES --------
	private void createPeaces(Block b){
		// The color depends on the block type and stays 0 if none matches; a LifeBlock yields
		// nothing, a PowerBlock yields a Ball with a random int from 0 to 254, and any other block
		// yields a Piece in its color.
		int c = 0;
		if(b instanceof NormalBlock)c = p.color(255, 0, 0);
		if(b instanceof MovingBlock)c = p.color(255, 255, 0);
		if(b instanceof VerticalBlock)c = p.color(0, 255, 255);
		if(!(b instanceof LifeBlock)){
			if(b instanceof PowerBlock)pieces.add(new Ball(b.x+p.random(-20, 20), b.y+p.random(-20, 20), b.z+p.random(-20, 20), p.random(-8, 8), p.random(-8, 8), p.random(4, 1), (int)(p.random(255)), p));
			else pieces.add(new Piece(b.x+p.random(-20, 20), b.y+p.random(-20, 20), b.z+p.random(-20, 20), p.random(-2, 2), p.random(-5, -1), c, p));
		}
		
	}
	
	//----------- PLAYER COLLISIONS ---------
	private void checkPlayerCollisions(){
		// A hit needs the same lane and overlapping 60-unit extents on y and z; hit blocks are
		// only flagged, so the list does not change during the iteration.
		for(Block b : blocks){
			if(b.line == player.line && b.y-30 <= player.y+30 && b.y+30 >= player.y-30 && b.z-30 <= player.z+30 && b.z+30 >= player.z-30){
				if(b instanceof LifeBlock)player.lives++;
				else if(b instanceof PowerBlock){
					player.setPower(1, 1500);
					p.sound.play(p.sndPowerup, 0.1f, .1f, 0, 0, 1);
				}
				else{
					p.sound.play(p.sndBreak, 0.05f, .05f, 0, 0, 1);
					// While power 1 is active, obstacle hits cost no life and show no red flash.
					if(player.getPower() != 1){
						player.lives--;
						red = 45;
					}
				}
				b.setDestroy(true);
			}
		}
	}
	
	//------------- DRAW LEVEL -------
	private void drawLevel(){
		//Basement
		p.pushMatrix();
		p.translate(360, 240, -15);
		p.TexturedCube(720, 2773, 2, texBasement);
		p.popMatrix();
		//Walls
		p.fill(255);
		p.stroke(200);
		p.pushMatrix();
		p.translate(-28, 240, 0);
		p.box(50, 2773, 70);
		p.popMatrix();
		p.pushMatrix();
		p.translate(748, 240, 0);
		p.box(50, 2773, 70);
		p.popMatrix();
	}
	
	//----------------- DRAW CUBES -------------
	private void drawCubes(){
		for(int i = 0; i < blocks.size(); i++){
			Block b = blocks.get(i);
			// A flagged block bursts into 6 pieces (14 for a PowerBlock) and is removed; i steps
			// back so the next block is not skipped.
			if(b.toDestroy()){
				int numb = 6;
				if(b instanceof PowerBlock){
					numb = 14;
				}
				for(int j = 0; j < numb; j++)
					createPeaces(b);
					
				blocks.remove(i);
				i--;
			}
			else b.draw();
		}
	}
	
	//-------------- DRAW PIECES --------------
	private void drawPieces(){
		for(int i = 0; i < pieces.size(); i++){
			Piece ps = pieces.get(i);
			if(ps.toDestroy()){
				// i steps back after a removal so the next piece is not skipped.
				pieces.remove(i);
				i--;
			}
			else ps.draw();
		}
	}
	
	//----------- DRAW HUD ---------------------
	private void drawHUD(){
		if(red > 0){
			red--;
			p.rectMode(CORNERS);
			p.pushStyle();
			// red counts down from 45 and the alpha is red*5.6, so the first frame after a hit
			// uses 44*5.6 = 246.4 and the flash fades to 0.
			p.fill(255, 0, 0, (float) (red*5.6));
			
			p.noStroke();
			p.rect(0, 0, p.width, p.height);
			p.popStyle();
		}
		p.rectMode(CORNER);
		p.pushStyle();
		p.fill(128);
		p.noStroke();
		p.rect(0, 0, p.width, 60);
		p.textFont(p.fntComic35);
		p.textAlign(LEFT, TOP);
		p.fill(0);
		p.text(score, 20, 20);
		p.textAlign(RIGHT, TOP);
		// Lives show as lives+1 because the player stays alive while lives is zero.
		p.text("\u2665: "+(player.lives+1), p.width-20, 20);
		p.rectMode(CORNERS);
		p.fill(0);
		p.rect(0, p.height-260, p.width, p.height);
		if(player.getPower() > 0){
			p.textAlign(LEFT, TOP);
			p.fill(255);
			p.textFont(p.fntComic50);
			p.text(player.getPowerName(), 20, p.height-240);
			p.rectMode(CORNER);
			p.strokeWeight(15);
			p.stroke(255);
			p.noFill();
			p.rect(20, p.height-190, p.width - 40, 100, 20);
			p.noStroke();
			// The power color is given as a hue, so HSB mode is set only for this fill.
			p.colorMode(HSB);
			p.fill(player.getPowerColor(), 255, 255);
			p.colorMode(RGB);
			// The bar width is the remaining time over the start time; for example, 750 of 1500 on
			// a 720-wide screen gives 750*680/1500 = 340.
			p.rect(20, p.height-190, player.getPowerOb().getTime()*(p.width-40)/player.getPowerOb().getStartTime(), 100, 20);
		}
		p.popStyle();
		if(alphaValue > 0){
			p.pushStyle();
			p.fill(0, alphaValue);
			p.noStroke();
			p.rect(0, 0, p.width*2, p.height*2);
			p.popStyle();
		}
		// The pause and game-over overlays are drawn last so they sit above the HUD.
		if(p.pause && pause != null)pause.draw(score);
		if(gameover)gameOver.draw();
	}
	
	public void onWindowFocusChanged(boolean hasFocus){
		// Losing focus pauses the game; regaining focus does not unpause it.
		if(!hasFocus)p.pause = true;
	}
}
