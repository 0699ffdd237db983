// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.opengl.texture;

public class TextureManager {
}
