/*
 * High-score screen that fetches scores over HTTP and shows them in a Table, or shows an error
 * line if the fetch fails. The load stage steps from 0 to 2: the first frame draws the loading
 * text, the second blocks on the request, and later frames only draw the result and the Back
 * button.
 */
package com.renvenex.objects.menus;

import com.renvenex.Connections;
import com.renvenex.RenveNex;
import com.renvenex.objects.Score;
import com.renvenex.objects.Table;
import com.renvenex.objects.buttons.Button;
import com.renvenex.objects.buttons.TextButton;

import java.util.ArrayList;

public class MenuGlobalScore extends Menu{
	private ArrayList<Score> scores;
	public Table t;
	/**
	 * Load stage: 0 draws the loading message, 1 runs the fetch and 2 means done; the staging lets
	 * the message reach the screen before the blocking request starts.
	 */
	private int load = 0;
	public Button back;

	public MenuGlobalScore(RenveNex p) {
		super(p);
		back = new TextButton(p.width-160, p.height-160, "Back", p);
	}
	
	public void draw(){
		if(t != null)t.draw();
		else if(load == 2){
			p.pushStyle();
			p.textFont(p.fntComic50);
			p.textAlign(CENTER, CENTER);
			p.textSize(49);
			p.fill(255);
			p.text("Cannot contact the server", p.width/2, p.height-54);
			p.textSize(48);
			p.fill(255, 0, 0);
			p.text("Cannot contact the server", p.width/2, p.height-50);
			p.popStyle();
		}
		p.pushStyle();
		p.textFont(p.fntComic90);
		p.fill(255);
		p.textAlign(LEFT, TOP);
		p.text("Hi-Scores", 15, 15);
		p.popStyle();
		back.draw();
		
		if(load == 0){
			p.pushStyle();
			p.textFont(p.fntComic50);
			p.textAlign(CENTER, CENTER);
			p.textSize(51);
			p.fill(150);
			p.text("Loading scores...", p.width/2, p.height/2-4);
			p.textSize(50);
			p.fill(255);
			p.text("Loading scores...", p.width/2, p.height/2);
			p.popStyle();
			load = 1;
		}
		else if(load == 1){
			scores = loadScores();
			// A null list leaves t null, so with load at 2 the draw method shows the server error
			// instead.
			if(scores != null)t = new Table(scores, 40, 100, p);
			load = 2;
		}
	}
	
	public void mousePressed(){
	}
	
	/**
	 * Returns 0 when Back is hit, otherwise -1.
	 */
	public int onClicked(){
		return back.onClicked() ? 0 : -1;
	}
	
	public void keyPressed(int key){
		
	}

	private ArrayList<Score> loadScores() {
		ArrayList<Score> scores = new ArrayList();
		String result;
		
		try{
			result = Connections.executeHttpGet("http://scores.example/games_phps/cube_dodger/loadscore.php?mode=normal");
		}catch(Exception e){
			e.printStackTrace();
			RenveNex.print("No result!");
			return null;
		}
		
		StringBuilder sb = new StringBuilder(result);
		// Drops the last character of the response, if any, before splitting on the pipe.
		if(sb.length() > 0)sb.delete(sb.length()-1, sb.length());
		// For a response "A|B|", the trimmed text "A|B" splits into two entries; any empty entry
		// is skipped.
		String datas[] = RenveNex.split(sb.toString(), "|");
		
		if(datas.length > 0){
			for(String s : datas){
				if(!s.isEmpty())scores.add(new Score(s));
			}
			return scores;
		}
		return null;
	}
}
