/*
 * Drives the app as a script rather than asserting: it seeds the launch counter and builds the
 * list screen. Then, for each step, it acts, pumps the main looper, switches to the detail screen
 * if an intent was started, and prints the current screen. The screen variable is the only state
 * kept between steps, so type and tap work only while it is still the list.
 */
package com.dortevo.vitaminsandnutrients;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/**
 * The app's start on this host: launches DrugsListActivity under Robolectric, as a phone's
 * launcher would, then plays the steps given in -Dsteps and prints each screen. Steps, split by
 * ';': "type TEXT" (search box), "tap N" (list row), "press LABEL" (dialog button), "back".
 * -Dlaunches=N stores N earlier launches first. Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// With no -Dlaunches the stored count is 0, as on a fresh install.
		RuntimeEnvironment.getApplication().getSharedPreferences("drugdetails", 0).edit()
				.putInt("launch_counter", Integer.getInteger("launches", 0)).commit();
		Activity screen = Robolectric.buildActivity(DrugsListActivity.class).setup().get();
		print(screen);
		for (String step : System.getProperty("steps", "").split(";")) {
			step = step.trim();
			// Blank entries, such as from a trailing or doubled ';', are skipped.
			if (step.isEmpty()) {
				continue;
			}
			System.out.println("> " + step);
			// Drops the first word and the spaces after it: "tap 3" gives "3", "press Close" gives
			// "Close".
			String argument = step.replaceFirst("^\\S+\\s*", "");
			if (step.startsWith("type ")) {
				((EditText) screen.findViewById(R.id.search)).setText(argument);
			} else if (step.startsWith("tap ")) {
				// N is a position in the list as currently filtered, matching the index that print
				// shows.
				shadowOf((ListView) screen.findViewById(R.id.drugnameslist))
						.performItemClick(Integer.parseInt(argument));
			} else if (step.startsWith("press ")) {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				// -3 to -1 are BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE; press needs a
				// dialog to have been shown, and clicks every button with that label.
				for (int which = -3; which <= -1; which++) {
					Button button = dialog.getButton(which);
					if (button != null && button.getText().toString().equals(argument)) {
						button.performClick();
					}
				}
			} else if (step.equals("back")) {
				screen.onBackPressed();
			}
			// the list's filter hands its result over from its own thread
			for (int i = 0; i < 30; i++) {
				Thread.sleep(10);
				shadowOf(getMainLooper()).idle();
			}
			// getNextStartedActivity takes the intent off the queue, so each started activity is
			// built once.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				// Built as DrugsDisplayerActivity whatever component the intent names.
				screen = Robolectric.buildActivity(DrugsDisplayerActivity.class, next).setup().get();
			}
			print(screen);
		}
	}

	private static void print(Activity screen) {
		// The ads list is the whole log so far, not just this step's entries.
		System.out.println("== " + screen.getClass().getSimpleName()
				+ (screen.isFinishing() ? " (closed)" : "") + ", ads: " + ShadowLog.getLogsForTag("Ads")
				.stream().map(l -> l.msg).collect(Collectors.toList()));
		ListView list = screen.findViewById(R.id.drugnameslist);
		for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// "#" marks a row with a ColorDrawable background, which is how the tinted even rows
			// show.
			System.out.println((row.getBackground() instanceof ColorDrawable ? "  # " : "    ") + i
					+ " " + ((TextView) row.findViewById(R.id.storytitle)).getText());
		}
		if (screen instanceof DrugsDisplayerActivity) {
			System.out.println("  title: " + ((TextView) screen.findViewById(R.id.title)).getText());
			WebView web = screen.findViewById(R.id.sectioncontent);
			System.out.println("  page: " + shadowOf(web).getLastLoadData().data);
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Printed only while open, so a dismissed dialog is not reprinted after later steps.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | "
					+ shadowOf(dialog).getMessage());
			if (shadowOf(dialog).getView() instanceof WebView) {
				System.out.println("  page: " + shadowOf((WebView) shadowOf(dialog).getView()).getLastLoadedUrl());
			}
			for (int which = -3; which <= -1; which++) {
				Button button = dialog.getButton(which);
				// AlertDialog keeps unused buttons hidden rather than null, so visibility picks
				// out the ones offered.
				if (button != null && button.getVisibility() == View.VISIBLE) {
					System.out.println("  [" + button.getText() + "]");
				}
			}
		}
	}
}
