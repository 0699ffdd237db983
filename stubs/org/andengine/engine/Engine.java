// Stand-in for AndEngine (not rebuilt; no drawing): only the members this project calls.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.scene.Scene;

// While running, updates about 60 times a second on the main looper.
public class Engine {
	static final float FRAME = 1 / 60f;

	final Handler mHandler = new Handler(Looper.getMainLooper());
	final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	final Runnable mFrame = this::onUpdate;
	Scene mScene;
	boolean mRunning;

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mHandler.postDelayed(mFrame, (long) (FRAME * 1000));
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	void onUpdate() {
		List<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (Runnable r : runnables)
			r.run();
		// Each frame passes a fixed 1/60 s on the main looper, unlike AndEngine, which updates on
		// its own thread with the measured elapsed time.
		if (mScene != null)
			mScene.onUpdate(FRAME);
		mHandler.postDelayed(mFrame, (long) (FRAME * 1000));
	}
}
