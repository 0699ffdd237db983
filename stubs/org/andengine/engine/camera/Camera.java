// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.engine.camera;

public class Camera {
	public Camera(float pX, float pY, float pWidth, float pHeight) {
	}
}
