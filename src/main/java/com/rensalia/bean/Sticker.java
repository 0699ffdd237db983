/*
 * Draws several copies of one small image over the scene and animates them each frame. load must
 * run before addAndDelete, because every new sprite copies the texture region that load sets.
 * addAndDelete then adds or removes sprites and registers the sticker as a scene update handler,
 * and onUpdate moves them by animation code. The colour, alpha, random-colour and animation
 * setters reapply the look to every sprite through checkAll; setNum only stores the count, and no
 * sprite is added or removed until addAndDelete runs. onDestroyObject unregisters the sticker and
 * removes all of its sprites.
 */
package com.rensalia.bean;

import com.rensalia.main.Config;
import com.rensalia.main.Constants;
import com.rensalia.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * A sticker: num sprites of one image under sticker/, with one colour (or random colours), one
 * alpha and one animation, moved once a frame while shown.
 */
public class Sticker implements IUpdateHandler {

	MainActivity mMainActivity;
	String name;
	int animation;
	float alpha = 1;
	int r = 255, g = 255, b = 255;
	boolean randomColor = false;
	int num = Constants.num_def;
	TextureRegion mTextureRegion;
	List<Sprite> listSprite = new ArrayList<Sprite>();
	/**
	 * Seconds since the last setAnimation; this sets the phase of the pulse and blink codes.
	 */
	float time = 0;

	public Sticker(MainActivity context, String name, int animation) {
		mMainActivity = context;
		this.name = name;
		this.animation = animation;
	}

	public void load() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("sticker/");
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 256, 256);
		mTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				mBitmapTextureAtlas, mMainActivity, name, 0, 0);
		mBitmapTextureAtlas.load();
	}

	// Adds or removes sprites until count are shown, sized like the items, at random places.
	public void addAndDelete(int count) {
		Scene mScene = mMainActivity.getmScene();
		while (listSprite.size() < count) {
			// Width becomes w and height keeps the image ratio, so a 64x32 image with w 26 gets
			// height 13. The random place keeps the whole sprite on the camera.
			Sprite mSprite = new Sprite(0, 0, mTextureRegion.deepCopy(),
					mMainActivity.getVertexBufferObjectManager());
			int w = Constants.sizeObject();
			mSprite.setHeight(mSprite.getHeight() * w / mSprite.getWidth());
			mSprite.setWidth(w);
			mSprite.setPosition(Config.getRandomIndex(0, Config.CAMERA_WIDTH - w),
					Config.getRandomIndex(0, Config.CAMERA_HEIGHT - (int) mSprite.getHeight()));
			listSprite.add(mSprite);
			mScene.attachChild(mSprite);
		}
		while (listSprite.size() > count)
			mMainActivity.remove(listSprite.remove(listSprite.size() - 1));
		// Unregistering first leaves a single registration however often this runs.
		mScene.unregisterUpdateHandler(this);
		mScene.registerUpdateHandler(this);
	}

	// Colour (or random colours) and alpha on all sprites; scale and rotation start again.
	public void checkAll() {
		for (Sprite mSprite : listSprite) {
			if (randomColor)
				mSprite.setColor(Config.getRandomIndex(0, 255) / 255f,
						Config.getRandomIndex(0, 255) / 255f, Config.getRandomIndex(0, 255) / 255f);
			else
				mSprite.setColor(r / 255f, g / 255f, b / 255f);
			mSprite.setAlpha(alpha);
			// Resetting scale and rotation here stops a spin or pulse from the previous animation
			// staying on the sprite after setAnimation.
			mSprite.setScale(1);
			mSprite.setRotation(0);
		}
	}

	// 6 falls, 5 rises, 7 drifts sideways (each wraps round), 9 spins, 10 pulses, 12 blinks.
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// time drives the pulse and the blink. Scale swings between 0.8 and 1.2, and alpha falls
		// from alpha to 0 and back; each cycle takes 2 s.
		time += pSecondsElapsed;
		// This is one pixel per frame at 60 fps when SCALEH is 1; with SCALEH 2 and 1/60 s it is 2
		// pixels.
		float step = 60 * Config.SCALEH * pSecondsElapsed;
		for (Sprite mSprite : listSprite) {
			float x = mSprite.getX(), y = mSprite.getY();
			// A falling sprite that passes the bottom edge restarts just above the top, at
			// -height. Rising and drifting sprites wrap the same way to the opposite edge.
			if (animation == 6)
				y = y + step > Config.CAMERA_HEIGHT ? -mSprite.getHeight() : y + step;
			else if (animation == 5)
				y = y - step < -mSprite.getHeight() ? Config.CAMERA_HEIGHT : y - step;
			else if (animation == 7)
				x = x + step > Config.CAMERA_WIDTH ? -mSprite.getWidth() : x + step;
			else if (animation == 9)
				mSprite.setRotation((mSprite.getRotation() + 90 * pSecondsElapsed) % 360);
			else if (animation == 10)
				mSprite.setScale(1 + 0.2f * (float) Math.sin(time * Math.PI));
			else if (animation == 12)
				mSprite.setAlpha(alpha * Math.abs((float) Math.cos(time * Math.PI / 2)));
			// This runs for every code; for 9, 10 and 12, x and y are unchanged.
			mSprite.setPosition(x, y);
		}
	}

	public void onDestroyObject() {
		Scene mScene = mMainActivity.getmScene();
		// The scene may be null; the sprites are still removed in that case.
		if (mScene != null)
			mScene.unregisterUpdateHandler(this);
		for (Sprite mSprite : listSprite)
			mMainActivity.remove(mSprite);
		listSprite.clear();
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
		checkAll();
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

	public void setRGB(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
		checkAll();
	}

	public boolean isRandomColor() {
		return randomColor;
	}

	public void setRandomColor(boolean randomColor) {
		this.randomColor = randomColor;
		checkAll();
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getAnimation() {
		return animation;
	}

	public void setAnimation(int animation) {
		this.animation = animation;
		time = 0;
		checkAll();
	}
}
