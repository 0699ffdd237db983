/*
 * Holds one Sticker's settings as plain fields so they can be written with Java serialization. The
 * constructor sets all eight fields and the getters only read them. TYPE_ANIMATION carries the
 * code that Sticker.onUpdate switches on.
 */
package com.rensalia.bean;

import java.io.Serializable;

/**
 * A sticker as stored in data.obj: primitives and a String only.
 */
public class StickerTemp implements Serializable {

	/**
	 * A fixed serialVersionUID keeps stored objects readable across compatible changes to this
	 * class.
	 */
	private static final long serialVersionUID = 1L;

	String name;
	int TYPE_ANIMATION;
	float alpha;
	int r, g, b;
	boolean randomColor;
	int num;

	public StickerTemp(String name, int TYPE_ANIMATION, float alpha, int r, int g, int b,
			boolean randomColor, int num) {
		this.name = name;
		this.TYPE_ANIMATION = TYPE_ANIMATION;
		this.alpha = alpha;
		this.r = r;
		this.g = g;
		this.b = b;
		this.randomColor = randomColor;
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public int getTYPE_ANIMATION() {
		return TYPE_ANIMATION;
	}

	public float getAlpha() {
		return alpha;
	}

	public int getR() {
		return r;
	}

	public int getG() {
		return g;
	}

	public int getB() {
		return b;
	}

	public boolean isRandomColor() {
		return randomColor;
	}

	public int getNum() {
		return num;
	}
}
