/*
 * Handles the exit dialog's Yes button by calling exitApp, which resets session counting and
 * performs the default back action.
 */
package com.jalnevex;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {

	private RateExitActivity activity;

	ExitConfirmListener(final RateExitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.exitApp();
	}
}
