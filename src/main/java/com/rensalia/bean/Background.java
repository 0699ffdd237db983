package com.rensalia.bean;

import com.rensalia.main.Config;
import com.rensalia.main.Constants;
import com.rensalia.main.MainActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * The background image: it fills the camera height, stays behind everything else and scrolls
 * from its left edge (offset 0) to its right edge (offset 1).
 */
public class Background {

	MainActivity mMainActivity;
	Sprite mSprite;
	float offset = 0;

	public Background(MainActivity context) {
		mMainActivity = context;
	}

	// Loads <index>.png of the background preference; the old sprite leaves through remove.
	public void changeBackgroundImage() {
		int index = mMainActivity.getMySharedPreferences().getInt(Config.KEY_BG, 1);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(Constants.getbgFolder());
		BitmapTextureAtlas mBitmapTextureAtlas = new BitmapTextureAtlas(
				mMainActivity.getTextureManager(), 2048, 1024);
		TextureRegion mTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mBitmapTextureAtlas, mMainActivity, index + ".png", 0, 0);
		mBitmapTextureAtlas.load();

		if (mSprite != null)
			mMainActivity.remove(mSprite);
		mSprite = new Sprite(0, 0, mTextureRegion, mMainActivity.getVertexBufferObjectManager());
		mSprite.setWidth(mSprite.getWidth() * Config.CAMERA_HEIGHT / mSprite.getHeight());
		mSprite.setHeight(Config.CAMERA_HEIGHT);
		mSprite.setZIndex(-1);
		mMainActivity.getmScene().attachChild(mSprite);
		mMainActivity.sortchildren();
		change(offset);
	}

	// Kept when it comes before the sprite exists.
	public void change(float pOffset) {
		offset = pOffset;
		if (mSprite != null)
			mSprite.setPosition(-(mSprite.getWidth() - Config.CAMERA_WIDTH) * pOffset, 0);
	}
}
