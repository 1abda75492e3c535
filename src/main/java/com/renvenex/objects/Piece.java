/*
 * A short-lived particle. Each draw advances it by its speeds and spin, counts down a random life,
 * and renders a filled triangle at its position. It stops being drawn once it falls past y 1320 or
 * its life runs out.
 */
package com.renvenex.objects;

import com.renvenex.RenveNex;

public class Piece
{
	protected boolean toDestroy;
	protected float x, y, z;
	protected float hspeed, vspeed;
	protected RenveNex p;
	protected int color;
	protected int life;
	protected float zAngle, yAngle;
	protected float zrot, yrot;
	
	public Piece(float x, float y, float z, float hspeed, float vspeed, int color, RenveNex p)
	{
		this.x = x;
		this.y = y;

		this.z = z;
		this.hspeed = hspeed;
		this.vspeed = vspeed;
		this.p = p;
		this.color = (int)p.hue(color);
		
		// Life is 0 to 49 frames, so some pieces are flagged on their first step.
		life = (int)p.random(50);
		zAngle = p.random(360);
		yAngle = p.random(360);
		zrot = RenveNex.radians(p.random(-6, 6));
		yrot = RenveNex.radians(p.random(-6, 6));
	}

	//Aggiorna la posizione della pedina.
	public void step()
	{
		zAngle += zrot;
		yAngle += yrot;

		x += hspeed;

		y += vspeed;
		life--;
		if (y > 1320 || life <= 0)
			toDestroy = true;
	}

	//Disegna la pedina.
	public void draw()
	{
		// Step runs even while paused, so pieces keep moving and ageing but are not drawn.
		step();
		if (!toDestroy && !p.pause)
		{
			p.pushStyle();
			p.colorMode(p.HSB);
			p.fill(color, 255, 255);
			p.stroke(color, 255, 127);
			p.strokeWeight(3);
			p.pushMatrix();
				p.translate(x, y, z);
				p.rotateZ(zAngle);
				p.rotateY(yAngle);
				p.triangle(0, 20, 20, 0, -20, 0);
			p.popMatrix();
			p.colorMode(p.RGB);
			p.popStyle();
		}
	}
	
	public boolean toDestroy()
	{
		return toDestroy;
	}

}
