// Stand-in for Google Mobile Ads, which the registries don't serve: an interstitial that fetches
// and shows nothing. A load calls the listener's onAdLoaded after the call returns, as a real load
// would; show is logged under the tag "Ads".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {

	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.i("Ads", "InterstitialAd ad unit " + adUnitId);
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * Always reports a load once the main looper runs, with no fetch and no failure path, unlike
	 * the library, which can call onAdFailedToLoad.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (adListener != null) {
					adListener.onAdLoaded();
				}
			}
		});
	}

	/**
	 * Only logs, even before any load; the library shows nothing until an ad has loaded.
	 */
	public void show() {
		Log.i("Ads", "InterstitialAd shown");
	}
}
