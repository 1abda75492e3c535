/*
 * The player's cube, kept in one of twelve lanes 60 units wide at a fixed y of 1220 and z of 30. A
 * tap on the lower half of the screen moves it one lane toward the tapped side, and holding the
 * mouse repeats the move every eight frames. A lane is refused when a solid block overlaps the
 * cube there. It also holds at most one timed Power and pulses its colour toward that power's hue.
 */
package com.renvenex.objects;

import com.renvenex.CDCostants;
import com.renvenex.RenveNex;
import com.renvenex.objects.blocks.Block;
import com.renvenex.objects.blocks.LifeBlock;
import com.renvenex.objects.blocks.PowerBlock;

import java.util.ArrayList;

import processing.core.PConstants;

public class Player implements CDCostants, PConstants
{
	private RenveNex p;
	public float y, z;
	public int line, lives;
	private int time, color;
	public float x;
	private Power pow;
	private float mergeValue;
	private boolean colorAdd;
	
	public Player(int line, RenveNex p)
	{
		this.p = p;
		y = 1220;
		z = 30;
		this.line = line;
		lives = 3;
		time = 0;
		x = line * 60 + 30;
		pow = null;
		color = (int)p.hue(p.color(0, 255, 127));
		mergeValue = 0;
		colorAdd = true;
	}
	
	public void step(ArrayList<Block> blocks)
	{
		if (!p.pause)
		{
			mouseGesture(blocks);
			// Releasing the mouse resets the hold counter, so the next hold waits the full eight
			// frames again.
			if (!p.mousePressed)
				time = 0;
			x = line * 60 + 30;
			if (pow != null)
			{
				pow.step();
				if (pow.getTime() <= 0)
					pow = null;
			}
			
			// mergeValue rises by 0.1 up to 1 and falls back to 0, about ten frames each way,
			// blending the base hue toward the power hue.
			color = p.lerpColor((int)p.hue(p.color(0, 255, 127)), getPowerColor(), mergeValue);
			if (colorAdd)
			{
				mergeValue += 0.1f;
				if (mergeValue >= 1)
					colorAdd = false;
			}
			else
			{
				mergeValue -= 0.1f;
				if (mergeValue <= 0)
					colorAdd = true;
			}
		}
	}
	
	public void mousePressed(ArrayList<Block> blocks)
	{
		if (p.mouseY > p.height / 2)
		{
			if (p.mouseX > p.width / 2)
			{
				if (!checkBlockOnLine(line + 1, blocks))
					line ++;
			}	
			else
			{
				if (!checkBlockOnLine(line - 1, blocks))
					line --;
			}
			// The lane is clamped to 0 to 11, so a move to the right from lane 11 leaves the
			// player in place.
			line = p.max(0, p.min(line, 11));
			x = line * 60 + 30;
		}
	}
	
	public void draw(ArrayList<Block> blocks)
	{
		step(blocks);
		p.pushStyle();
			p.colorMode(p.HSB);
			p.fill(color, 255, 255);
			p.stroke(color, 255, 200);
			p.pushMatrix();
				p.translate(x, y, z);
				p.box(60);
			p.popMatrix();
			p.colorMode(p.RGB);
		p.popStyle();
	}
	
	private void mouseGesture(ArrayList<Block> blocks)
	{
		if (p.mousePressed)
		{
			time ++;
			if (time > 7)
			{
				if (p.mouseX > p.width / 2)
				{
					if (!checkBlockOnLine(line + 1, blocks))
						line ++;
				}	
				else
				{
					if (!checkBlockOnLine(line - 1, blocks))
						line --;
				}
				line = p.max(0, p.min(line, 11));
				time = 0;
			}
		}
	}
	
	private boolean checkBlockOnLine(int line, ArrayList<Block> blocks)
	{
		boolean result = false;
		for (Block b: blocks)
		{
			// Life and power blocks are pickups, so only the other blocks can stop a move.
			if (b.line == line && !(b instanceof LifeBlock) && !(b instanceof PowerBlock))
			{
				// Both shapes are treated as 60-unit cubes that overlap when their centres are
				// within 60 on both y and z. x is not compared because the lane already matches.
				if (b.y - 30 <= y + 30 && b.y + 30 >= y - 30 &&
				   b.z - 30 <= z + 30 && b.z + 30 >= z - 30)
					result = true;
			}
		}
		return result;
	}
	
	public void setPower(int id, int steps)
	{
		pow = new Power(id, steps);
	}
	
	public int getPower()
	{
		return (pow != null)? pow.getId(): 0;
	}
	
	public Power getPowerOb()
	{
		return pow;
	}
	
	public int getPowerColor()
	{
		int r = 0;
		switch (getPower())
		{
			case 0:
				r = (int)p.hue(p.color(0, 255, 127));
				break;
				
			case 1:
				r = (int)p.hue(p.color(255, 122, 0));
				break;
				
			default:
				r = (int)p.hue(p.color(0, 255, 127));
		}
		return r;
	}
	
	public String getPowerName()
	{
		String r = "";
		switch (getPower())
		{
			case 0:
				r = "";
				break;
				
			case 1:
				r = "Invincibility";
				break;
				
			default:
				r = "";
		}
		return r;
	}

}
