// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	// The region takes the asset image's size; a missing asset throws.
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas,
			Context pContext, String pAssetPath, int pX, int pY) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
		return new TextureRegion(options.outWidth, options.outHeight);
	}
}
