/*
 * Static sizing and count rules derived from Config.CAMERA_WIDTH, which must be set before they
 * are called, plus the app's limits and defaults for count, speed and size settings.
 */
package com.rensalia.main;

import android.util.Log;

public class Constants {
	public static final int bgnum = 7;

	public static final int num_max = 30;
	public static final int num_def = 10;
	
	public static final int speed_max = 20;
	public static final int speed_def = 10;

	public static final int size_max = 20;
	public static final int size_def = 10;
	
	public static int sizeObject(){
		// Widths over 800 use a larger divisor, so 1080 gives 27 pixels. Above 10000 the starting
		// width/30 stays.
		int size = Config.CAMERA_WIDTH / 30;
		
		if (Config.CAMERA_WIDTH <= 320)
			size = Config.CAMERA_WIDTH / 30;
		else if (Config.CAMERA_WIDTH <= 480)
			size = Config.CAMERA_WIDTH / 30;
		else if (Config.CAMERA_WIDTH <= 800)
			size = Config.CAMERA_WIDTH / 30;
		
		else if (Config.CAMERA_WIDTH <= 1200)
			size = Config.CAMERA_WIDTH / 40;
		else if (Config.CAMERA_WIDTH <= 1600)
			size = Config.CAMERA_WIDTH / 40;
		else if (Config.CAMERA_WIDTH <= 10000)
			size = Config.CAMERA_WIDTH / 50;
		return size;
	}
	
	public static int numObject(){
		int num = 40;
		// Integer division gives 17, 26 or 33 objects for the three small widths, and wider
		// screens keep 40.
		if (Config.CAMERA_WIDTH <= 320)
			num = 120 / 7;
		else if (Config.CAMERA_WIDTH <= 480)
			num = 160 / 6;
		else if (Config.CAMERA_WIDTH <= 800)
			num = 200 / 6;
		Log.e("", "CAMERA_WIDTH :"+Config.CAMERA_WIDTH);
		return num;
	}
	
	public static String getbgFolder(){
		String folderbg = "bg/";
		if (Config.CAMERA_WIDTH <= 320)
			folderbg = "bglow/";
		return folderbg;
	}
	
	public static int getScale(){
		return Config.getRandomIndex(2,5);
	}
	
}
