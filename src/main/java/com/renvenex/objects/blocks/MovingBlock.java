/*
 * A yellow cube that falls and, every 30 unpaused frames, moves one lane toward the player's
 * current lane.
 */
package com.renvenex.objects.blocks;

import com.renvenex.RenveNex;
import com.renvenex.objects.Player;

public class MovingBlock extends Block
{
	
	private Player player;
	private int alarm;
	
	public MovingBlock(int line, float hspeed, float vspeed, Player player, RenveNex p)
	{
		super(line, hspeed, vspeed, p);
		this.player = player;
		alarm = 30;
	}
	
	public void step()
	{
		if (!p.pause)
		{
			super.step();
			alarm --;
			// For example, a block in lane 5 with the player in lane 2 reaches lane 2 after 90
			// frames.
			if (alarm == 0)
			{
				alarm = 30;
				if (line > player.line)
					line --;
				else if (line < player.line)
					line ++;
			}
			x = line * 60 + 30;
			y += vspeed;
		}
	}
	
	public void draw()
	{
		step();
		p.pushStyle();
			p.fill(255, 255, 0);
			p.stroke(200, 200, 0);
			p.pushMatrix();
				p.translate(x, y, z);
				p.box(60);
			p.popMatrix();
		p.popStyle();
	}

}
