// Stand-in for AndEngine's live wallpaper extension (not rebuilt; no drawing): the service creates
// the engine options and the engine; its wallpaper engine runs the game callbacks when the surface
// is created and hands on visibility, offsets and touches.
package org.andengine.extension.ui.livewallpaper;

import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

/**
 * Makes the engine options and an engine when the service starts, then, on each wallpaper surface
 * creation, runs resource loading, scene creation and scene population in that order. The created
 * scene is set on the engine before population reads it back. Visibility maps to resume or pause,
 * and offsets and touches go to overridable hooks.
 */
public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {
	// Qualified: inside a WallpaperService, Engine names WallpaperService.Engine.
	protected org.andengine.engine.Engine mEngine;
	protected EngineOptions mEngineOptions;
	final TextureManager mTextureManager = new TextureManager();
	final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();

	@Override
	public void onCreate() {
		super.onCreate();
		mEngineOptions = onCreateEngineOptions();
		mEngine = new org.andengine.engine.Engine();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	protected void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep,
			float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
	}

	protected void onTouchEvent(MotionEvent pMotionEvent) {
	}

	protected void onPause() {
		mEngine.stop();
	}

	protected void onResume() {
	}

	public class LiveWallpaperEngine extends WallpaperService.Engine {
		@Override
		public void onSurfaceCreated(SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			try {
				onCreateResources(() -> {
				});
				onCreateScene(mEngine::setScene);
				onPopulateScene(mEngine.getScene(), () -> {
				});
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void onVisibilityChanged(boolean pVisible) {
			if (pVisible)
				BaseLiveWallpaperService.this.onResume();
			else
				BaseLiveWallpaperService.this.onPause();
		}

		@Override
		public void onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep,
				float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
			BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep,
					pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public void onTouchEvent(MotionEvent pMotionEvent) {
			BaseLiveWallpaperService.this.onTouchEvent(pMotionEvent);
		}
	}
}
