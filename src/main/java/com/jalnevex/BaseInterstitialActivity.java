/*
 * Empties the navigation hook and skip logging, so proceed() neither starts a pending intent nor
 * shows an exit dialog.
 */
package com.jalnevex;

public abstract class BaseInterstitialActivity extends InterstitialActivity {

	protected boolean isInterstitialEnabled() {
		return true;
	}

	@Override
	protected final void onNavigationReady() {
	}

	@Override
	protected final void logInterstitialSkip() {
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
