// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Keeps the sprite's size, taken from its texture region, and a speed pair in plain fields; unlike
 * AndEngine's Sprite, it ignores the vertex buffer manager and draws nothing.
 */
public class Sprite extends Entity {
	static int CAMERA_WIDTH;
	float mWidth, mHeight, mSpeedX, mSpeedY;

	public Sprite(float pX, float pY, TextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pTextureRegion.getWidth();
		mHeight = pTextureRegion.getHeight();
	}

	public static void setCAMERA_WIDTH(int pCameraWidth) {
		CAMERA_WIDTH = pCameraWidth;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public float getWidthScaled() {
		return mWidth * getScale();
	}

	public float getHeightScaled() {
		return mHeight * getScale();
	}

	public float getSpeedX() {
		return mSpeedX;
	}

	public float getSpeedY() {
		return mSpeedY;
	}

	public void setSpeedX(float pSpeedX) {
		mSpeedX = pSpeedX;
	}

	public void setSpeedY(float pSpeedY) {
		mSpeedY = pSpeedY;
	}
}
