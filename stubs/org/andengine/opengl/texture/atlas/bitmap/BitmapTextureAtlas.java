// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;

public class BitmapTextureAtlas {
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
	}

	public void load() {
	}
}
