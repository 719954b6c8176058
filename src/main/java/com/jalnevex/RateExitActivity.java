package com.jalnevex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.dortevo.vitaminsandnutrients.R;

/**
 * Activity that shows a rate dialog on every third launch until the user
 * chooses never to see it again.
 * <p>
 * Similarly a exit confirm dialog will be shown if user presses back button.
 * </p>
 */
public abstract class RateExitActivity extends InterstitialActivity {

	protected abstract String getRateKey();

	protected abstract String getPrefsName();

	public boolean exitRequested = false;

	/**
	 * Static, so the launch counter is bumped once per process rather than once per activity
	 * instance. exitApp clears it so the next launch counts again.
	 */
	private static boolean sessionCounted = false;

	/**
	 * Loads the launch counter from shared preferences and increments it once
	 * per session
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// for session count, load the launch count (number of times activity is
		// created from prefs) and add 1 to it
		if (!sessionCounted) {
			SharedPreferences prefs = getSharedPreferences(getPrefsName(),
					Context.MODE_PRIVATE);
			// launchCount keeps the value read before the increment, so the very first launch sees
			// 0.
			launchCount = prefs.getInt("launch_counter", 0);
			Log.d(getPackageName(), "Loaded Launch Count: " + launchCount);
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("launch_counter", launchCount + 1);
			editor.commit();
			System.out.println("Updated LaunchCount=" + (launchCount + 1));
			sessionCounted = true;
		}

		super.onCreate(savedInstanceState);

	}

	/**
	 * implement rate dialog
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// show only for 3rd launch and every 3 launch after this
		// so basically 3rd, 6th, 9th and so on launch will show rate dialog
		// unless the never-show flag is stored
		if (launchCount < 3 || launchCount % 3 != 0) {
			// Uses the pre-increment count. For example, a stored 6 gives 6 % 3 == 0 and the
			// dialog shows, while a stored 7 returns here.
			return;
		}

		// get active shared pref
		SharedPreferences prefs = getSharedPreferences(getPrefsName(),
				Context.MODE_PRIVATE);
		// Nothing is written here; the editor is handed to the button listeners, which write only
		// when pressed.
		SharedPreferences.Editor editor = prefs.edit();

		// skip the dialog once the never-show flag is stored
		if (!prefs.getBoolean(getRateKey(), false)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = LayoutInflater.from(this);
			View checkLayout = inflater.inflate(R.layout.checkbox, null);
			CheckBox neverShowCheckBox = checkLayout.findViewById(R.id.skip);
			neverShowCheckBox.setVisibility(View.VISIBLE);
			builder.setView(checkLayout);
			builder.setTitle("Rate us!");
			builder.setMessage(Html
					.fromHtml("If you like our app, support us by rating us."));
			// Passing false makes the listener store the checkbox state under the rate key.
			builder.setPositiveButton("Rate Later", new RateClickListener(this,
					false, editor, neverShowCheckBox));
			builder.setNegativeButton("Rate Now", new RateNowClickListener(this, editor));
			builder.show();
		}
	}

	/**
	 * Shows the exit confirm dialog if exit was requested
	 */
	@Override
	protected final void onExitRequested() {

		if (exitRequested)
		{
		// Cleared before showing, so another call without a new back press shows no second dialog.
		exitRequested = false;

		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("Confirm Exit");
		dialog.setMessage(Html.fromHtml("Do you want to exit the app?"));
		dialog.setPositiveButton("Yes", new ExitConfirmListener(this));
		dialog.setNegativeButton("No", new ExitCancelListener(this));

		dialog.show();
		
		}

	}

	/**
	 * Marks exit as requested and proceeds
	 */
	@Override
	public void onBackPressed() {
		// Super is not called, so back does not finish the activity here; exitApp does that after
		// confirmation.
		exitRequested = true;
		proceed();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		}
		return true;
	}

	/**
	 * Resets the session flag so a later onCreate in the same process counts a new launch.
	 */
	public final void exitApp() {
		sessionCounted = false;
		// The parent handler also raises interstitialSkipCount before finishing.
		super.onBackPressed();
	}

}
