// Stand-in for Google's mobile ads interstitial: no ad service is reached; loading finishes on
// the main looper and show() only logs the ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * A missing ad unit id is not checked here, unlike the real InterstitialAd, which requires
	 * setAdUnitId before loadAd.
	 */
	public void loadAd(AdRequest request) {
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				loaded = true;
				Log.i("InterstitialAd", "Interstitial loaded: " + adUnitId);
				if (listener != null) listener.onAdLoaded();
			}
		});
	}

	public void show() {
		if (!loaded) return;
		loaded = false;
		Log.i("InterstitialAd", "Interstitial shown: " + adUnitId);
	}
}
