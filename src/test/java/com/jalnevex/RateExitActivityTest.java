/*
 * Robolectric tests of RateExitActivity's launch counting, rate dialog, store page and exit
 * confirmation, mostly through DrugsListActivity. launch stores a count in the drugdetails
 * preferences and clears the per-process flag, so each call is a cold start. A rate dialog is
 * detected by comparing ShadowAlertDialog's latest dialog before and after a launch, since an
 * earlier dialog stays latest when none is shown.
 */
package com.jalnevex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.dortevo.vitaminsandnutrients.DrugsListActivity;
import com.dortevo.vitaminsandnutrients.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateExitActivityTest {

	/** A RateExitActivity that keeps the inherited back. */
	public static class ExitActivity extends RateExitActivity {
		@Override
		protected String getInterstitialKey() {
			return "";
		}

		@Override
		protected String getBannerKey() {
			return "";
		}

		@Override
		protected String getRateKey() {
			return "shownever";
		}

		@Override
		protected String getPrefsName() {
			// A preference file of its own, so the launch counter checked at the end is kept apart
			// from drugdetails.
			return "exit";
		}
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
	}

	/** Launches the app in a new process after the given number of stored launches. */
	private static DrugsListActivity launch(int storedLaunches) throws Exception {
		prefs("drugdetails").edit().putInt("launch_counter", storedLaunches).commit();
		NewProcess.start();
		return Robolectric.buildActivity(DrugsListActivity.class).setup().get();
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idled so work the click posts, such as the dismissal, has run before the assertions.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void rateDialogOnlyOnEveryThirdStoredLaunchWithTheCheckbox() throws Exception {
		// Counts 3 and 6 divide by 3 and expect a dialog; 2 and 4 expect none.
		for (int stored : new int[] { 2, 3, 4, 6 }) {
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			launch(stored);
			AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("launch " + stored, stored % 3 == 0, after != before);
			if (after != before) {
				assertEquals("Rate us!", shadowOf(after).getTitle().toString());
				// The skip checkbox is offered in every rate dialog shown.
				assertEquals(View.VISIBLE, shadowOf(after).getView().findViewById(R.id.skip).getVisibility());
			}
		}
	}

	@Test
	public void launchIsCountedOncePerProcess() throws Exception {
		launch(4);
		Robolectric.buildActivity(DrugsListActivity.class).setup();
		// Stored 4 plus one counted launch is 5; the second activity in the same process adds
		// nothing.
		assertEquals(5, prefs("drugdetails").getInt("launch_counter", 0));
	}

	@Test
	public void rateLaterStoresTheCheckboxAndStopsTheDialog() throws Exception {
		launch(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) shadowOf(dialog).getView().findViewById(R.id.skip)).setChecked(true);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(prefs("drugdetails").getBoolean("shownever", false));

		launch(6);
		// Stored 6 would show the dialog, as 6 % 3 is 0, so the unchanged latest dialog shows that
		// the flag blocks it.
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateNowStoresTheFlagAndShowsTheStorePageUntilClosed() throws Exception {
		DrugsListActivity activity = launch(3);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button is rate now: it stores the flag and opens the store page.
		click(rate, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(prefs("drugdetails").getBoolean("shownever", false));

		AlertDialog store = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(rate, store);
		WebView page = (WebView) shadowOf(store).getView();
		assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(),
				shadowOf(page).getLastLoadedUrl());
		assertTrue(shadowOf(page).getWebViewClient() instanceof LinkWebViewClient);
		click(store, AlertDialog.BUTTON_POSITIVE);
		assertFalse(store.isShowing());
	}

	@Test
	public void backAsksToConfirmExitNoStaysYesExits() throws Exception {
		NewProcess.start();
		ExitActivity activity = Robolectric.buildActivity(ExitActivity.class).setup().get();

		activity.onBackPressed();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm Exit", shadowOf(confirm).getTitle().toString());
		click(confirm, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertFalse(activity.exitRequested);

		activity.onBackPressed();
		confirm = ShadowAlertDialog.getLatestAlertDialog();
		click(confirm, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());

		// No reset before this build, yet the count reaches 2: after a confirmed exit the next
		// launch is counted again.
		Robolectric.buildActivity(ExitActivity.class).setup();
		assertEquals(2, prefs("exit").getInt("launch_counter", 0));
	}
}
