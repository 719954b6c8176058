/*
 * Wraps one banner view and one interstitial ad behind the AdsLoader calls. The constructor builds
 * the interstitial from the given context. The key setters are the only place an ad unit id is
 * passed to either ad object, and they skip null or empty keys. loadInterestetial attaches a
 * listener that shows the ad as soon as it loads. loadOnlyInterestetial just loads, leaving
 * display to a later showInterestetial call.
 */
package com.dortevo.games.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.google.android.gms.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobLoader implements AdsLoader {

	Context mContext;
	AdView adView;
	private InterstitialAd interstitial;
	String mInterstetialKey;
	String mBannerKey;
	/**
	 * Shows the interstitial the moment a load completes; anything thrown by show is caught so it
	 * does not escape the ad callback.
	 */
	AdListener interstetialListener = new AdListener() {
		@Override
		public void onAdLoaded() {
			super.onAdLoaded();
			try {
				// show
				interstitial.show();
			} catch (Exception | Error e) {
			}
		}
	};

	/**
	 * Admob loader
	 * 
	 * @param view
	 * @param c
	 */
	public AdmobLoader(AdView view, Context c) {
		mContext = c;
		adView = view;
		interstitial = new InterstitialAd(mContext);

	}

	/**
	 * Load interestetial. Will be shown at time of loading immediate
	 */
	@Override
	public void loadInterestetial() {
		interstitial.loadAd(new AdRequest.Builder().build());
		interstitial.setAdListener(interstetialListener);
	}

	/**
	 * Loads only interestetial
	 */
	@Override
	public void loadOnlyInterestetial() {
		// No listener is set here, but a listener attached by an earlier loadInterestetial call
		// stays on the same interstitial and will still auto-show.
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * @param mInterstetialKey
	 *            the mInterstetialKey to set
	 */
	public void setInterstetialKey(String mInterstetialKey) {
		this.mInterstetialKey = mInterstetialKey;
		// A null or empty key is still stored in the field but leaves the interstitial's current
		// ad unit id unchanged.
		if (mInterstetialKey != null && !"".equals(mInterstetialKey)) {
			interstitial.setAdUnitId(mInterstetialKey);
		}
	}

	/**
	 * @param mBannerKey
	 *            the mBannerKey to set
	 */
	public void setBannerKey(String mBannerKey) {
		this.mBannerKey = mBannerKey;
		if (mBannerKey != null && !"".equals(mBannerKey)) {
			adView.setAdUnitId(mBannerKey);
		}
	}

	public void setBannerSize(AdSize size) {
		if (adView != null)
			adView.setAdSize(size);
	}

	/**
	 * Loads banner
	 */
	@Override
	public void loadBanner() {
		if (adView != null) {
			adView.loadAd(new AdRequest.Builder().build());
		}
	}

	/**
	 * Hide banner
	 */
	public void HideBanner() {
		adView.setVisibility(View.GONE);
	}

	/**
	 * Shows Interstitial
	 */
	@Override
	public void showInterestetial() {
		interstitial.show();
	}

	/**
	 * Shows an exit Dialog together with this Interestetial
	 */
	@Override
	public void showExitDialogWInterestetial(final Activity activity) {
		// The theme wrapper styles the dialog; Yes finishes the given activity, and Cancel has no
		// listener so it only closes the dialog.
		new AlertDialog.Builder(new ContextThemeWrapper(activity,
				R.style.Theme_IAPTheme))
				.setTitle("Exit")
				.setMessage("Are you sure you want to exit?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								activity.finish();
							}
						}).setNegativeButton("Cancel", null).show();
		// Runs right after the dialog appears, not after the user answers, because the builder's
		// show does not wait for a button press.
		interstitial.show();

	}

	/**
	 * Shows Interestetial
	 */
	public void showDialogWInterestetial(final Activity activity) {
		interstitial.show();

	}
}
