/*
 * Robolectric tests of the drug list screen: its start state, search, row taps, alias rows and
 * back. NewProcess.start runs before each launch, so every test acts as a cold start whose launch
 * is counted. rows() reads each row's shown text through the adapter's getView, so it sees names
 * as displayed, without any '|' suffix.
 */
package com.dortevo.vitaminsandnutrients;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnevex.NewProcess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrugsListActivityTest {

	/**
	 * Every row as displayed, in sorted order; aliases such as Ascorbic Acid are rows of their
	 * own.
	 */
	private static final List<String> ALL_ROWS = Arrays.asList("Ascorbic Acid", "Calcium",
			"Cobalamin", "Iron", "Magnesium", "Retinol", "Thiamine", "Vitamin A", "Vitamin B1",
			"Vitamin B12", "Vitamin C", "Vitamin D", "Vitamin E", "Vitamin K", "Zinc");

	private DrugsListActivity activity;
	private ListView list;

	@Before
	public void launch() throws Exception {
		NewProcess.start();
		activity = Robolectric.buildActivity(DrugsListActivity.class).setup().get();
		list = activity.findViewById(R.id.drugnameslist);
	}

	private List<String> rows() {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as the recycled view is fine, since the adapter inflates a new row on
			// every call.
			TextView row = list.getAdapter().getView(i, null, list).findViewById(R.id.storytitle);
			rows.add(row.getText().toString());
		}
		return rows;
	}

	/** The list's filter runs on its own thread and hands its result to the main one. */
	private void waitForRows(int count) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about 5 seconds, idling the main looper each round; on
		// timeout it returns quietly and leaves the assertion to fail.
		for (int i = 0; i < 500 && list.getAdapter().getCount() != count; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
	}

	@Test
	public void startListsEveryNameSortedTintedWithBannerAndCountsLaunch() {
		shadowOf(getMainLooper()).idle();
		assertEquals(ALL_ROWS, rows());
		// Row 0, even, carries the ARGB 0x33FFFFFF tint; row 1, odd, has no background at all.
		assertEquals(0x33FFFFFF,
				((ColorDrawable) list.getAdapter().getView(0, null, list).getBackground()).getColor());
		assertNull(list.getAdapter().getView(1, null, list).getBackground());
		assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.equals("AdView loaded")));
		// The counter starts at 0 here, and this one counted launch makes it 1.
		assertEquals(1, activity.getSharedPreferences("drugdetails", 0).getInt("launch_counter", 0));
		// No rate dialog appears on this first launch.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void searchFiltersByTrimmedTextAndClearingShowsAll() throws Exception {
		EditText search = activity.findViewById(R.id.search);
		// Padded on purpose: the query is trimmed before filtering, so this still narrows to one
		// row.
		search.setText("  Vitamin C ");
		waitForRows(1);
		assertEquals(Arrays.asList("Vitamin C"), rows());
		search.setText("");
		waitForRows(ALL_ROWS.size());
		assertEquals(ALL_ROWS, rows());
	}

	@Test
	public void tappingARowOpensItsDetail() {
		shadowOf(list).performItemClick(ALL_ROWS.indexOf("Vitamin B12"));
		// A row without an alias opens its detail directly, with no confirmation dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Intent next = shadowOf(activity).getNextStartedActivity();

		DrugsDisplayerActivity detail = Robolectric.buildActivity(DrugsDisplayerActivity.class, next)
				.setup().get();
		assertEquals("Vitamin B12", ((TextView) detail.findViewById(R.id.title)).getText().toString());
		WebView web = detail.findViewById(R.id.sectioncontent);
		// Only the start of the page is checked, so later text in the entry can change without
		// breaking this.
		assertTrue(shadowOf(web).getLastLoadData().data
				.startsWith("<p>Vitamin B12 is needed to make red blood cells and to keep nerves working;"
						+ " adults need about 2.4 µg a day."));
	}

	@Test
	public void aliasRowAsksFirstAndOkOpensTheName() {
		shadowOf(list).performItemClick(ALL_ROWS.indexOf("Ascorbic Acid"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ascorbic Acid is also known as Vitamin C.",
				shadowOf(dialog).getMessage().toString());
		// Not cancelable, so back cannot dismiss it; only its buttons can.
		assertFalse(shadowOf(dialog).isCancelable());
		// Nothing starts before Ok is pressed.
		assertNull(shadowOf(activity).getNextStartedActivity());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(DrugsDisplayerActivity.class.getName(), next.getComponent().getClassName());
		// Ok opens the canonical name, not the alias that was tapped.
		assertEquals("Vitamin C", next.getStringExtra("drugname"));
	}

	@Test
	public void backFinishesTheList() {
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// No exit confirmation on this screen, unlike RateExitActivityTest's ExitActivity, which
		// keeps the inherited back.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
