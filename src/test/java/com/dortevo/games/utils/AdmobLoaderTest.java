/*
 * Robolectric tests of AdmobLoader against test ad classes that log each call under the tag Ads
 * instead of fetching anything. Each test gets a fresh activity, AdView and loader, and reads the
 * log through ads(), which first drains the main looper because loads report back through posted
 * work. The tests cover banner setup and hiding, showing an interstitial after its load, loading
 * now and showing later, and the exit dialog's two buttons.
 */
package com.dortevo.games.utils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdmobLoaderTest {

	private Activity activity;
	private AdView adView;
	private AdmobLoader loader;

	@Before
	public void create() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adView = new AdView(activity);
		loader = new AdmobLoader(adView, activity);
	}

	/** What the ads stand-in did, once the main thread has run what was posted to it. */
	private static List<String> ads() {
		// Without idling, the posted load callbacks would not have run and their lines would be
		// missing.
		shadowOf(getMainLooper()).idle();
		return ShadowLog.getLogsForTag("Ads").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void bannerTakesKeyAndSizeLoadsAndHides() {
		loader.setBannerKey("banner-key");
		loader.setBannerSize(AdSize.BANNER);
		loader.loadBanner();
		// The order proves key and size are set before the load; AdSize.BANNER prints as 320x50.
		assertEquals(List.of("AdView ad unit banner-key", "AdView size 320x50", "AdView loaded"), ads());
		loader.HideBanner();
		assertEquals(View.GONE, adView.getVisibility());
	}

	@Test
	public void interstitialShowsOnceLoaded() {
		loader.setInterstetialKey("interstitial-key");
		loader.loadInterestetial();
		assertEquals(List.of("InterstitialAd ad unit interstitial-key", "InterstitialAd shown"), ads());
	}

	@Test
	public void loadOnlyWaitsForShow() {
		loader.loadOnlyInterestetial();
		// Empty: neither the load nor any show has logged yet.
		assertEquals(List.of(), ads());
		loader.showInterestetial();
		assertEquals(List.of("InterstitialAd shown"), ads());
	}

	@Test
	public void exitDialogShowsInterstitialCancelStaysYesFinishes() {
		loader.showExitDialogWInterestetial(activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		assertEquals(List.of("InterstitialAd shown"), ads());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idled so the dismissal posted by the click has run before isShowing is checked.
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		loader.showExitDialogWInterestetial(activity);
		// A second dialog is opened, since Cancel dismissed the first one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}
}
