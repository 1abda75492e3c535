/*
 * A player's name and score, as the score files and the online table keep them: "name,score".
 */
package com.renvenex.objects;

import com.renvenex.RenveNex;

public class Score
{
	private String name;
	private int score;
	
	public Score(int score, String name)
	{
		this.score = score;
		this.name = name;
	}
	
	public Score(String data)
	{
		String fields[] = RenveNex.split(data, ",");
		name = fields[0];
		score = Integer.parseInt(fields[1]);
	}
	
	public String getName()
	{
		return name;
	}
	
	public int getScore()
	{
		return score;
	}
}
