// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
			RatioResolutionPolicy pResolutionPolicy, Camera pCamera) {
	}

	public RenderOptions getRenderOptions() {
		return mRenderOptions;
	}

	public static class RenderOptions {
		boolean mDithering;

		public void setDithering(boolean pDithering) {
			mDithering = pDithering;
		}
	}
}
