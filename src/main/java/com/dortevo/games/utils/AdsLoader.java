/*
 * Ad operations an activity calls without knowing the ad backend: banner, interstitial load or
 * show, exit dialog.
 */
package com.dortevo.games.utils;

import android.app.Activity;

public interface AdsLoader {

	public void loadBanner();

	public void loadInterestetial();
	
	public void loadOnlyInterestetial();

	public void showInterestetial();

	public void showExitDialogWInterestetial(final Activity activity);

}
