/*
 * A Piece that also drifts along z each frame and is drawn as an unstroked sphere of radius 10
 * instead of a spinning triangle.
 */
package com.renvenex.objects;

import com.renvenex.RenveNex;

public class Ball extends Piece
{
	private float zspeed;
	
	public Ball(float x, float y, float z, float hspeed, float vspeed, float zspeed, int color, RenveNex p)
	{
		super(x, y, z, hspeed, vspeed, color, p);
		this.zspeed = zspeed;
		// This replaces the hue that Piece derived in its constructor, so the argument is used
		// directly as the HSB hue.
		this.color = color;
	}
	
	//Aggiorna la posizione della pedina.
	public void step()
	{
		super.step();
		z += zspeed;
	}
	
	//Disegna la pedina.
	public void draw()
	{
		step();
		if (!toDestroy && !p.pause)
		{
			p.pushStyle();
			p.colorMode(p.HSB);
			p.fill(color, 255, 255);
			p.noStroke();
			p.pushMatrix();
				p.translate(x, y, z);
				p.sphere(10);
			p.popMatrix();
			p.colorMode(p.RGB);
			p.popStyle();
		}
	}
	
	public boolean toDestroy()
	{
		return super.toDestroy();
	}
}
