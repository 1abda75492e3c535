/*
 * A timed power held by the player: its id (1 is Invincibility) and how many of its starting
 * steps are left. Each step takes one away.
 */
package com.renvenex.objects;

public class Power
{
	private int id;
	private int time, startTime;
	
	public Power(int id, int steps)
	{
		this.id = id;
		time = steps;
		startTime = steps;
	}
	
	public void step()
	{
		time--;
	}
	
	public int getId()
	{
		return id;
	}
	
	public int getTime()
	{
		return time;
	}
	
	public int getStartTime()
	{
		return startTime;
	}
}
