/*
 * Draws a leaderboard panel: a translucent rounded box with a white and a grey border, inset by x
 * and y from the sketch edges. Then it draws one row per score in list order, with the rank and
 * name on the left, the score on the right and a separator line.
 */
package com.renvenex.objects;

import com.renvenex.CDCostants;
import com.renvenex.RenveNex;

import java.util.ArrayList;

import processing.core.PConstants;

public class Table implements CDCostants, PConstants
{
	private ArrayList<Score> scores;
	private RenveNex p;
	private float x, y;
	
	public Table(ArrayList<Score> scores, float x, float y, RenveNex p)
	{
		this.scores = scores;
		this.p = p;
		this.x = x;
		this.y = y;
	}
	
	public void step()
	{
	
	}
	
	public void mousePressed()
	{

	}
	
	public void draw()
	{
		int i = 0;
		p.pushStyle();
			p.rectMode(CORNER);
			p.stroke(255);
			p.strokeWeight(20);
			p.fill(0, 127);
			p.rect(x, y, p.width - x * 2, p.height - 400, 20);
			
			p.stroke(100);
			p.strokeWeight(10);
			p.noFill();
			p.rect(x - 5, y - 5, p.width - x * 2 + 10, p.height - 390, 20);
		p.popStyle();
		
		for (Score s: scores)
		{
			// Row spacing is the ascent of the font active at the start of each pass plus 15, so
			// row i starts at y + 40 + i times that spacing.
			float yoff = p.textAscent() + 15;
			p.pushStyle();
				p.textFont(p.fntComic40);
				p.textAlign(LEFT, TOP);
				p.text(Integer.toString(i + 1) + "\u00b0 " + s.getName(), x + 25, y + 40 + i * yoff);
				p.textFont(p.fntComic50);
				p.textAlign(RIGHT, TOP);
				p.text(s.getScore(), x + p.width - x * 2 - 25, y + 40 + i * yoff);
				
				p.strokeWeight(1);
				p.fill(255);
				p.line(x + 25, y + 45 + yoff / 2 + i * yoff, x + p.width - x * 2 - 25, y + 45 + yoff / 2 + i * yoff);
			p.popStyle();
			i ++;
		}
	}
}
