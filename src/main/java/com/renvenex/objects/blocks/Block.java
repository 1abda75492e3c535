/*
 * Base for falling obstacles and pickups. Each starts at its lane's x, y -1200 and z 30.
 * Subclasses move it down by vspeed and call step here, which flags it once it passes y 1590.
 */
package com.renvenex.objects.blocks;

import com.renvenex.CDCostants;
import com.renvenex.RenveNex;

import processing.core.PConstants;

public abstract class Block implements CDCostants, PConstants
{
	public RenveNex p;
	public float x;
	public float y;
	public float z;
	public float hspeed, vspeed;
	private boolean toDestroy;
	public int line;
	
	public Block(int line, float hspeed, float vspeed, RenveNex p)
	{
		this.p = p;
		this.line = line;
		x = line * 60 + 30;
		y = -1200;
		z = 30;
		this.hspeed = hspeed;
		this.vspeed = vspeed;
		toDestroy = false;
	}
	
	public boolean toDestroy()
	{
		return toDestroy;
	}
	
	public void step()
	{
		if (y > 1590)
		{
			toDestroy = true;
		}
	}
	
	public abstract void draw();
	
	public void setDestroy(boolean r)
	{
		toDestroy = r;
	}

}
