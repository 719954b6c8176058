/*
 * Base activity with shared counters and a pending-navigation step. proceed calls
 * onNavigationReady, which by default starts and clears pendingIntent, then calls onExitRequested;
 * subclasses can replace either hook. onResume checks launchCount and logs through
 * logInterstitialSkip. The three counters are static, so every subclass instance in the process
 * shares them. The interstitial methods here only write log lines.
 */
package com.jalnevex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public abstract class InterstitialActivity extends Activity {

	/**
	 * Number of launches loaded from shared preferences
	 */
	protected static int launchCount = 0;

	protected Intent pendingIntent = null;

	protected boolean adPending = false;

	public static int interstitialSkipCount = 0;

	public static int interstitialDisplayCount = 0;

	protected abstract String getInterstitialKey();

	protected abstract String getBannerKey();
	
	protected void onNavigationReady() {
		this.launchPendingIntent();
		this.onExitRequested();
	}

	protected void onExitRequested() {
		// dummy
	}

	/**
	 * Logs whether an interstitial is created, based on skip and display
	 * counts.
	 */
	protected void logInterstitialSkip() {

		// Example: skip count 2 logs the first message; skip 3 with display count 0 reaches the
		// second message.
		if (interstitialSkipCount < 3 || interstitialDisplayCount >= 5) {
			Log.d(getPackageName(),
					this.getClass().getSimpleName()
							+ " ,Not creating interstitial as "
							+ "skip or max co unt is not met Skip="
							+ interstitialSkipCount + ",DisplayCount="
							+ interstitialDisplayCount);
			return;
		}

		Log.d(getPackageName(),
				this.getClass().getSimpleName()
						+ " :Interstitial not Creating (already created) "
						+ interstitialSkipCount);
	}

	protected final void launchPendingIntent() {

		// Cleared before starting, so a repeated proceed does not launch the same intent twice.
		Intent intent = pendingIntent;
		pendingIntent = null;

		if (intent != null) {
			startActivity(intent);
		}
	}

	protected final void proceed() {
		this.onNavigationReady();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.checkInterstitialOnResume();
	}

	/**
	 * Check interstitial on resume
	 */
	protected final void checkInterstitialOnResume() {

		// At its default of 0 launchCount takes this branch; only a negative stored value reaches
		// the else.
		if (launchCount >= 0) {
			logInterstitialSkip();
			Log.d(getPackageName(),
					this.getClass().getSimpleName()
							+ " ,Creating Interstitial onCreate as launch count is sufficient"
							+ launchCount);
		} else {
			Log.d(getPackageName(),
					this.getClass().getSimpleName()
							+ " ,Skipped Interstitial onCreate as launch count is less"
							+ launchCount);
		}

	}

	/**
	 * Counts each back press as an interstitial skip.
	 */
	@Override
	public void onBackPressed() {
		// Incremented before the default back action so the count grows even as the activity
		// closes.
		interstitialSkipCount++;

		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
