/*
 * A small 30-unit cube pickup that falls while spinning one degree per frame about x and z and
 * cycling its HSB hue through 0 to 255. getColor exposes the current hue.
 */
package com.renvenex.objects.blocks;

import com.renvenex.RenveNex;

public class PowerBlock extends Block
{
	private float xrot, zrot;
	private int color;
	
	public PowerBlock(int line, float hspeed, float vspeed, RenveNex p)
	{
		super(line, hspeed, vspeed, p);
		xrot = p.random(360);
		zrot = p.random(360);
		// The starting hue is a whole number from 0 to 254.
		color = (int)p.random(255);
	}
	
	public void step()
	{
		if (!p.pause)
		{
			super.step();
			y += vspeed;
			
			xrot = (xrot + 1) % 360;
			zrot = (zrot + 1) % 360;
			color = (color + 1) % 256;
		}
	}
	
	public void draw()
	{
		step();
		p.pushStyle();
			p.colorMode(p.HSB);
			p.fill(color, 255, 255);
			p.stroke(color, 200, 200);
			p.pushMatrix();
				p.translate(x, y, z);
				p.rotateX(p.radians(xrot));
				p.rotateZ(p.radians(zrot));
				p.box(30);
			p.popMatrix();
			p.popStyle();
	}
	
	public int getColor()
	{
		return color;
	}
	
}
