/*
 * The plain obstacle: a red 60-unit cube that falls straight down by vspeed on each frame the game
 * is not paused.
 */
package com.renvenex.objects.blocks;

import com.renvenex.RenveNex;

public class NormalBlock extends Block
{

	public NormalBlock(int line, float hspeed, float vspeed,  RenveNex p)
	{
		super(line, hspeed, vspeed, p);
	}
	
	public void step()
	{
		if (!p.pause)
		{
			super.step();
			y += vspeed;
		}
	}
	
	public void draw()
	{
		step();
		p.pushStyle();
			p.fill(255, 0, 0);
			p.stroke(200, 0, 0);
			p.pushMatrix();
				p.translate(x, y, z);
				p.box(60);
			p.popMatrix();
		p.popStyle();
	}
	
}
