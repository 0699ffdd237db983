// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.opengl.texture.region;

public class TextureRegion {
	final float mWidth, mHeight;

	public TextureRegion(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mWidth, mHeight);
	}
}
