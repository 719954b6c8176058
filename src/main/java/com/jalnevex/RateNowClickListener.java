/*
 * Handles the rate-now button: it stores the rated flag, then opens the app's Play Store page in a
 * WebView shown in a new dialog with a Close button.
 */
package com.jalnevex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.WebView;

final class RateNowClickListener implements DialogInterface.OnClickListener {

	private final SharedPreferences.Editor prefsEditor;
	private RateExitActivity activity;

	RateNowClickListener(final RateExitActivity activity,
			final SharedPreferences.Editor editor) {
		this.activity = activity;
		this.prefsEditor = editor;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// once rated, onPostCreate skips the rate dialog
		prefsEditor.putBoolean(activity.getRateKey(), true);
		// commit writes synchronously, so the flag is stored before the store page opens.
		prefsEditor.commit();

		// the app's store page, with its links kept inside the WebView
		WebView webView = new WebView(activity);
		webView.setWebViewClient(new LinkWebViewClient(activity));
		webView.loadUrl("https://play.google.com/store/apps/details?id="
				+ activity.getPackageName());
		// The WebView is the dialog's whole content, and Close is its only button.
		new AlertDialog.Builder(activity).setView(webView)
				.setPositiveButton("Close", new DismissClickListener(activity))
				.show();
	}
}
