/*
 * A pickup drawn as a pink sphere of radius 25 that falls by vspeed on each unpaused frame; Player
 * ignores it when checking lane moves.
 */
package com.renvenex.objects.blocks;

import com.renvenex.RenveNex;

public class LifeBlock extends Block
{

	public LifeBlock(int line, float hspeed, float vspeed, RenveNex p)
	{
		super(line, hspeed, vspeed, p);
	}
	
	public void step()
	{
		if (!p.pause)
		{
			super.step();
			this.y += vspeed;
		}
	}
	
	public void draw()
	{
		step();
		p.pushStyle();
			p.fill(255, 140, 140);
			p.noStroke();
			p.pushMatrix();
				p.translate(x, y, z);
				p.sphere(25);
			p.popMatrix();
			p.strokeWeight(3);
		p.popStyle();
	}
	
}
