/*
 * Handles the Rate Later button. Unless built with the never-again flag set, it saves whether the
 * never-show box is ticked under the activity's rate key. RateExitActivity reads that key before
 * showing the rate dialog, so a ticked box stops later prompts.
 */
package com.jalnevex;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class RateClickListener implements DialogInterface.OnClickListener {

	private final SharedPreferences.Editor prefsEditor;
	private final CheckBox neverShowCheckBox;
	private final boolean neverAgain;
	private RateExitActivity activity;

	RateClickListener(final RateExitActivity activity, final boolean neverAgainFlag,
			final SharedPreferences.Editor editor, final CheckBox neverShowCheckBox) {
		this.activity = activity;
		this.neverAgain = neverAgainFlag;
		this.prefsEditor = editor;
		this.neverShowCheckBox = neverShowCheckBox;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// store the state of the never-show checkbox in prefs
		if (!neverAgain) {
			prefsEditor.putBoolean(activity.getRateKey(),
					neverShowCheckBox.isChecked());
			// commit writes synchronously, so the flag is stored before onClick returns.
			prefsEditor.commit();
		}
	}
}
