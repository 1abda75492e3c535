/*
 * Runs a full-screen Processing sketch on Android that holds the current room and passes it each
 * frame, touch, key and focus event, replacing it through changeRoom. It also owns the looping
 * music, two sound effects, the fonts and two text files in app storage: SCD.scr with the best
 * name,score pair, and TSC.scr with '|'-separated name,score entries still to be sent. sendScore
 * sends one result to a remote score service and queues it on any failure; sendToSendScores later
 * empties the queue by sending each entry again.
 */
package com.renvenex;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.renvenex.objects.Score;
import com.renvenex.rooms.Room;
import com.renvenex.rooms.RoomLevel;
import com.renvenex.rooms.RoomMenu;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLEncoder;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;

public class RenveNex extends PApplet implements CDCostants {
 
	// room
	public Room room;
	
	//music
	public MediaPlayer music;
	/**
	 * Pool for up to seven simultaneous effects; sndBreak and sndPowerup hold the ids that load
	 * returns.
	 */
	public SoundPool sound;
	/**
	 * Set only when a focus loss stopped playing music, so regaining focus resumes only music that
	 * was paused here.
	 */
	public boolean paused;
	
	//sound
	public int sndBreak;
	public int sndPowerup;
	
	//fonts
	public PFont fntComic50;
	public PFont fntComic40;
	public PFont fntComic35;
    public PFont fntComic90;
    
    
	public int sketchWidth(){return displayWidth;}
	public int sketchHeight(){return displayHeight;}
	public String sketchRenderer(){return P3D;}
	
	//
	public boolean pause;
	public String playerName;
	
	// mode
	// 0 = normal mode
	// 1 = menu mode
 
	
	//
	
	@Override
	public void setup() {		//chiamato 1 volta ad inizio programma
		// Order matters: the player and pool must exist before musicStart and loadSounds use them,
		// and changeRoom comes last so the first room is built after fonts, sounds and playerName
		// are set.
		music = new MediaPlayer();
		music.setVolume(0.6f, 0.6f);
		sound = new SoundPool(7, AudioManager.STREAM_MUSIC, 0);
		fntComic90 = createFont("fonts/comic_book.ttf",90f);
		fntComic35 = createFont("fonts/comic_book.ttf",35f);
		fntComic40 = createFont("fonts/comic_book.ttf",40f);
		fntComic50 = createFont("fonts/comic_book.ttf",50f);
		loadSounds();
		musicStart(SND_8BIT);
		rectMode(CENTER);
		frameRate(60);
		playerName = "player";
		
		
		
		
		changeRoom(RM_MENU);
		
		}
	@Override
	public void draw() {	//chiamato 60 volte al sec.
		room.draw();
	}
	
	public void mousePressed(){
		room.mousePressed();
		}
	/**
	 * Each switch builds a fresh room, drops the old one with its state, and clears pause.
	 */
	public void changeRoom(int mode) {
		
		
		
		switch(mode) {
		case RM_NORMAL:
			room = new RoomLevel(this);
			pause = false;
			break;
		case RM_MENU:	
			room = new RoomMenu(this);
			pause = false;
			break;
		default:
			println("Nessuna room con quest'id!");
			break;
		}
	}
	

	/**
	 * Draws a box centred on the current origin as six textured quads placed by the half extents,
	 * so w 100 puts the side faces at x -50 and 50; each face maps its four vertices to texture
	 * corners (0,0), (1,0), (1,1), (0,1).
	 */
	public void TexturedCube( float w, float h, float d, PImage texture){
	   // You can change 1 to another value.
	   beginShape(QUADS);
	 
	   texture(texture);
	   // half extents
	   float w2 = w/2;
	   float h2 = h/2;
	   float d2 = d/2;
	                          // Front
	   vertex(-1*w2, -1*h2,  1*d2, 0, 0);
	   vertex( 1*w2, -1*h2,  1*d2, 1, 0);
	   vertex( 1*w2,  1*h2,  1*d2, 1, 1);
	   vertex(-1*w2,  1*h2,  1*d2, 0, 1);
	 
	                          // Back
	   vertex( 1*w2, -1*h2, -1*d2, 0, 0);
	   vertex(-1*w2, -1*h2, -1*d2, 1, 0);
	   vertex(-1*w2,  1*h2, -1*d2, 1, 1);
	   vertex( 1*w2,  1*h2, -1*d2, 0, 1);
	 
	                          // Bottom
	   vertex(-1*w2,  1*h2,  1*d2, 0, 0);
	   vertex( 1*w2,  1*h2,  1*d2, 1, 0);
	   vertex( 1*w2,  1*h2, -1*d2, 1, 1);
	   vertex(-1*w2,  1*h2, -1*d2, 0, 1);
	 
	                           // Top
	   vertex(-1*w2, -1*h2, -1*d2, 0, 0);
	   vertex( 1*w2, -1*h2, -1*d2, 1, 0);
	   vertex( 1*w2, -1*h2,  1*d2, 1, 1);
	   vertex(-1*w2, -1*h2,  1*d2, 0, 1);
	 
	                            // Right
	   vertex( 1*w2, -1*h2,  1*d2, 0, 0);
	   vertex( 1*w2, -1*h2, -1*d2, 1, 0);
	   vertex( 1*w2,  1*h2, -1*d2, 1, 1);
	   vertex( 1*w2,  1*h2,  1*d2, 0, 1);
	 
	                            // Left
	   vertex(-1*w2, -1*h2, -1*d2, 0, 0);
	   vertex(-1*w2, -1*h2,  1*d2, 1, 0);
	   vertex(-1*w2,  1*h2,  1*d2, 1, 1);
	   vertex(-1*w2,  1*h2, -1*d2, 0, 1);
	 
	   endShape();

	}	// TexturedCube
	
	/**
	 * reset lets the single player switch tracks; the asset descriptor is closed once the track is
	 * prepared, and on any error the stack trace is printed and no music plays.
	 */
	public void musicStart(String music_name){
	try (AssetFileDescriptor afd = getAssets().openFd(music_name)) {
	
		music.reset();
		music.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		music.prepare();
		music.start();
		music.setLooping(true);
		}catch (IllegalArgumentException e) {
		e.printStackTrace();
		} 
	catch (IllegalStateException e) {
		e.printStackTrace();
		} 
	catch (IOException e) {
		e.printStackTrace();
		}
	}	// musicStart
	private void loadSounds() {	//chiamato 1 volta ad inizio programma
		try{
		// If the first file fails to open, the second is not loaded either and both ids stay 0.
		AssetFileDescriptor afd = getAssets().openFd("sounds/breaking.wav");
		sndBreak = sound.load(afd, 0);
		afd = getAssets().openFd("sounds/powerup.wav");
		sndPowerup = sound.load(afd, 0);
		}catch(IOException e){ e.printStackTrace(); }
		
		
	}	// loadSound
	public void onWindowFocusChanged(boolean focused) {
		if (room != null) room.onWindowFocusChanged(focused);
		if (sound != null && music != null) {
			if (!focused) { 
					if (music.isPlaying()) { 
						paused = true;
						music.pause();
							} 
					} else if(!music.isPlaying() && paused){							
							paused = false;
							music.start();
							}
			
			}
	}	//onWindowFocusChanged
	
	/**
	 * Keeps only the best result: score_to_set is a name,score pair, and the file is rewritten
	 * only when it is empty or holds a lower score. For example, stored player,40 is replaced by
	 * incoming player,55, while incoming player,30 leaves it unchanged.
	 */
	public void setScore(String score_to_set){
		
		String[] inData = split(score_to_set,",");

		File file = new  File (this.getFilesDir(),"SCD.scr");
		StringBuilder text = new StringBuilder();
		if(!file.exists()){
			try {
				file.createNewFile();
				}catch(IOException e){ e.printStackTrace(); }
			}
		
		try {
			FileReader fr = new FileReader(file);
			int c = fr.read();
			while(c != -1){
				text.append(Character.toChars(c));
				c = fr.read();
				}
			fr.close();
			
			if(text.length()>0){
				
				String stored[] = split(text.toString(),",");
				
				if(Integer.parseInt(stored[1])<Integer.parseInt(inData[1])){
					FileWriter fw = new FileWriter(file,false);
					fw.write(score_to_set);
					fw.close();
				}
			}else{
			// An empty file receives only the first two fields of the input.
			FileWriter fw = new FileWriter(file,false);
			fw.write(inData[0]+","+inData[1]);
			fw.close();}

		} catch (IOException e) {
			e.printStackTrace();
			}
		}
	@Deprecated
	public void addScore(String score_to_set){
		File file = new  File (this.getFilesDir(),"SCD.scr");
		
		if(!file.exists()){
			try {
				file.createNewFile();
				}catch(IOException e){ e.printStackTrace(); }
			}
		
		try {
			FileWriter fw = new FileWriter(file,true);
			fw.write('|');
			fw.write(score_to_set);
			fw.close();
			}catch(IOException e){ e.printStackTrace(); }
	}
	/**
	 * Returns the stored best as a Score and takes its name as playerName; a missing or empty
	 * file, or a read error, yields a zero score instead.
	 */
	public Score loadHiScore (){
		File file = new  File (this.getFilesDir(),"SCD.scr");
		StringBuilder text = new StringBuilder();
		Score score;
		if(!file.exists()){
			try {
				file.createNewFile();
				score = new Score(0," ");
				} catch(IOException e){ e.printStackTrace(); 
				score = new Score (0," ");}
			}else{ 
			
			try {
				int size = 0;
				FileReader fr = new FileReader(file);
				// The file is read twice: once to count the characters, then again to copy exactly
				// that many.
				while(fr.read()!=-1){ size++;}
				fr.close();
				FileReader rereader = new FileReader(file);
				for(int i = 0; i < size; i++){
				text.append(Character.toChars(rereader.read()));
				}
				rereader.close();
				print("Grandezza: "+size);
				if (size > 0) {
					score = new Score(text.toString());
					playerName = score.getName();
					}else{ score = new Score(0," "); }

		} catch (IOException e) {
		e.printStackTrace();
		score = new Score(0,"");}
		}
				
		return score;
		}
	
	public void keyPressed(){
		room.keyPressed(key);
		}
	
	
	
	/**
	 * The name is URL-encoded as UTF-8 and the score is sent as a decimal number; any exception
	 * queues the pair in TSC.scr for a later retry.
	 */
	public void sendScore(String nome, int score) {
		try {
			Connections.executeHttpGet("http://scores.example/games_phps/cube_dodger/addscore.php?"+ "name=" + URLEncoder.encode(String.valueOf(nome), "UTF-8") + "&score=" + Integer.toString(score) + "&mode=normal");
			} catch (Exception e) {
				addToSendScore(nome,score);
				e.printStackTrace();
			}
	}	// send score
	
	/**
	 * Reads the whole queue, adds a '|' only when it already holds entries, and rewrites the file
	 * with the new entry at the end, so adding b,7 to a,5 gives a,5|b,7.
	 */
	public void addToSendScore(String Name, int score) {
		String inData = Name+","+Integer.toString(score);
		File file = new  File (this.getFilesDir(),"TSC.scr");
		StringBuilder queue = new StringBuilder();
		if(!file.exists()){
			try {
				file.createNewFile();
				}catch(IOException e){ e.printStackTrace(); }
			}
		try {
			FileReader fr = new FileReader(file);
			
			int c = fr.read();
			while(c != -1){
				queue.append(Character.toChars(c));
				c = fr.read();
				}
			fr.close();
			if(!queue.toString().isEmpty()){ 
				queue.append('|'); 
				}
			FileWriter fw = new FileWriter(file);
			fw.append(queue + inData);
			print("__________________________________________");
			print(queue + inData);
			print("___________________________________________");
			fw.close();
			
			}catch(IOException e){ e.printStackTrace(); }
		
	}
	public void sendToSendScores() {
		File file = new  File (this.getFilesDir(),"TSC.scr");
		StringBuilder queue = new StringBuilder();
		if(!file.exists()){
			try {
				file.createNewFile();
				}catch(IOException e){ e.printStackTrace(); }
			}
		try {
			FileReader fr = new FileReader(file);
			int c = fr.read();
			while(c!=-1){
				queue.append(Character.toChars(c));
				c= fr.read();
				}
			fr.close();
			// Deleting the queue before resending means entries that fail again are written by
			// addToSendScore to a new file instead of being duplicated in the old one.
			file.delete();
			if(!queue.toString().isEmpty()){
				
				// Each entry is parsed by Score and sent; sendScore catches its own failures, so
				// one failed send does not stop the loop.
				String strScores[] = split(queue.toString(),'|');
				
				for(int i = 0; i < strScores.length; i++){
					Score score = new Score(strScores[i]);
					sendScore(score.getName(), score.getScore());
					}
				}
			}catch(IOException e){	e.printStackTrace();}
	}
	
	
	 
	
	
	
}
