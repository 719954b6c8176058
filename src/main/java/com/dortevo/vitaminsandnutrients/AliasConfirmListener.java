/*
 * Click handler for a dialog button that passes one intent, fixed at construction, to
 * DrugsListActivity.navigateTo.
 */
package com.dortevo.vitaminsandnutrients;

import android.content.DialogInterface;
import android.content.Intent;

final class AliasConfirmListener implements DialogInterface.OnClickListener {

	private DrugsListActivity activity;
	private final Intent intent;

	AliasConfirmListener(final DrugsListActivity activity, final Intent
	intent) {
		this.activity = activity;
		this.intent = intent;
	}

	/**
	 * which is never read, so any button given this listener navigates the same way.
	 */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The prepared intent starts only after Ok, through the activity's pending-intent path.
		activity.navigateTo(intent);
	}
}
