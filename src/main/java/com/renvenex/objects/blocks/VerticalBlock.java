/*
 * A cyan cube that falls while bouncing in z between 30 and 270. Its shadow is drawn at z 1 and
 * shrinks as the cube rises.
 */
package com.renvenex.objects.blocks;

import com.renvenex.RenveNex;

public class VerticalBlock extends Block
{
	
	public float zspeed;
	
	public VerticalBlock(int line, float hspeed, float vspeed, RenveNex p)
	{
		super(line, hspeed, vspeed, p);
		// Casting gives a whole speed of 2 to 7 and a start height of 30 to 269.
		zspeed = (int)p.random(2, 8);
		this.z = (int)p.random(30, 270);
	}
	
	public void step()
	{
		if (!p.pause)
		{
			super.step();
			y += vspeed;
			z += zspeed;
			if (z < 30)
			{
				zspeed = p.abs(zspeed);
			}
				
			if (z > 270)
			{
				zspeed = -p.abs(zspeed);
			}
		}
	}
	
	public void draw()
	{
		step();
		p.pushStyle();
			p.fill(0, 255, 255);
			p.stroke(0, 200, 200);
			p.pushMatrix();
				p.translate(x, y, z);
				p.box(60);
			p.popMatrix();
		p.popStyle();
		
		p.pushStyle();
			p.fill(0, 100, 100);
			p.noStroke();
			p.pushMatrix();
				p.translate(x, y, 1);
				// At z 30 the shadow is about 72.7 across, and at 270 it vanishes.
				p.ellipse(0, 0, (270 - z) / 3.3f, (270 - z) / 3.3f);
			p.popMatrix();
		p.popStyle();
	}
	
}
