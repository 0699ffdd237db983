package com.rensalia.main;

import com.rensalia.bean.StickerTemp;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Config {
	// Set from the display by MainActivity.onCreateEngineOptions.
	public static int CAMERA_WIDTH = 480;
	public static int CAMERA_HEIGHT = 800;
	public static float SCALEW = 1;
	public static float SCALEH = 1;

	// Preference keys: item size and speed over 10, and the background index 1..Constants.bgnum.
	public static final String KEY_SIZE = "key_size";
	public static final String KEY_SPEED = "key_speed";
	public static final String KEY_BG = "key_bg";

	static final Random random = new Random();

	/**
	 * A random int from min to max, both included.
	 */
	public static int getRandomIndex(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * The default stickers, each with its own image under sticker/ and its own animation.
	 */
	public List<StickerTemp> getListObject() {
		List<StickerTemp> list = new ArrayList<StickerTemp>();
		list.add(new StickerTemp("circle.png", 6, 1, 255, 255, 255, false, Constants.num_def));
		list.add(new StickerTemp("diamond.png", 9, 1, 255, 255, 255, false, Constants.num_def));
		list.add(new StickerTemp("square.png", 12, 1, 255, 255, 255, false, Constants.num_def));
		return list;
	}
}
