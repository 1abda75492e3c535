package com.renvenex;

public interface CDCostants {
	//mode
	static final int RM_MENU = 1;
	/**
	 * Room ids for RenveNex.changeRoom; any other value only prints a message and the current
	 * room stays.
	 */
	static final int RM_NORMAL=0;
	static final String SND_8BIT = "musics/8bit.mp3";
	//textures;
	static final String TEX_PLAY= "textures/play.png";
	static final String TEX_RESTART= "textures/restart.png";
	static final String TEX_PAUSE = "textures/pause_menu.png";
	static final String TEX_BASEMENT = "textures/basement.jpg";
	//textures;
	
	
	
	
}
