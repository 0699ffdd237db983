// Stand-in for the ad banner service (not rebuilt): a plain view. No ad network here, so show()
// reports onFail() to its listener.
package com.rensalia.advest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdsBanner extends View {
	ReadyListener mReadyListener;

	public AdsBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setReadyListener(ReadyListener readyListener) {
		mReadyListener = readyListener;
	}

	public void show() {
		if (mReadyListener != null)
			mReadyListener.onFail();
	}

	public interface ReadyListener {
		void onShowComplete();

		void onFail();

		void onATBannerComplete();
	}
}
