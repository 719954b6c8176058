// Stand-in for Google Mobile Ads, which the registries don't serve: a banner view that fetches
// nothing. Each call is logged under the tag "Ads"; a load reports itself after the call returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs the id, unlike the library, which keeps it for loading and for getAdUnitId.
	 */
	public void setAdUnitId(String adUnitId) {
		Log.i("Ads", "AdView ad unit " + adUnitId);
	}

	public void setAdSize(AdSize adSize) {
		Log.i("Ads", "AdView size " + adSize);
	}

	/**
	 * Requests nothing and never fails; only a log line is posted, where the library fetches over
	 * the network and reports to an AdListener.
	 */
	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Log.i("Ads", "AdView loaded");
			}
		});
	}
}
