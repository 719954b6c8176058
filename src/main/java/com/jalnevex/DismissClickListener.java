/*
 * Dialog button handler whose only action is dismissing the dialog it belongs to.
 */
package com.jalnevex;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

	DismissClickListener(final RateExitActivity activity) {
		// the activity is not used here
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
