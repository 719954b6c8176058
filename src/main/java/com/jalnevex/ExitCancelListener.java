/*
 * Handles the exit dialog's No button by clearing the activity's exitRequested flag, leaving the
 * activity open.
 */
package com.jalnevex;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {

	private RateExitActivity activity;

	ExitCancelListener(final RateExitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		activity.exitRequested = false;
	}
}
