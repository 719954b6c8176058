/*
 * Shows the detail page for one name. onCreate reads the name from the "drugname" intent extra,
 * sets it as the title, fetches its stored definition through WSDatabase, and adds it as HTML in
 * an inflated row inside the scroll panel. A banner is loaded into the ad view.
 * isInterstitialEnabled returns false and both ad keys are empty.
 */
package com.dortevo.vitaminsandnutrients;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnevex.BaseInterstitialActivity;
import com.dortevo.games.utils.AdmobLoader;

import java.io.FileWriter;
import java.io.IOException;

public class DrugsDisplayerActivity extends BaseInterstitialActivity {
	AdmobLoader admobLoader;
	private DrugIndex index;

	/**
	 * Inflates itemholder without a parent and loads detail as UTF-8 HTML into its WebView; the
	 * caller attaches the returned view.
	 */
	private View buildAboutView(final String title, final String detail) {
		View aboutview = getLayoutInflater().inflate(R.layout.itemholder, null);
		((WebView) aboutview.findViewById(R.id.sectioncontent)).loadData(
				detail, "text/html; charset=utf-8", "UTF-8");
		return aboutview;
	}

	@Override
	protected final String getInterstitialKey() {
		return "";
	}

	@Override
	protected final String getBannerKey() {
		return "";
	}

	@Override
	protected final boolean isInterstitialEnabled() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tempdrugdisplayerpage);
		admobLoader = new AdmobLoader(findViewById(R.id.ad), this);
		admobLoader.loadBanner();
		// getExtras must be non-null, so the starting intent has to carry the "drugname" extra, as
		// DrugsListActivity puts it.
		String drugname = getIntent().getExtras().getString(
				"drugname");
		TextView titleView = findViewById(R.id.title);
		titleView.setText(drugname);

		// open must precede getDefinition; the returned string stays usable after close.
		WSDatabase wcd = new WSDatabase(this);
		wcd.open();
		String definition = wcd.getDefinition(drugname);
		wcd.close();

		LinearLayout scrollPanel = findViewById(R.id.scrollpanel);
		scrollPanel
				.addView(buildAboutView("About"
						,
						definition
						)

				);

		super.onCreate(savedInstanceState);
	}

	/**
	 * Appends the value plus two blank-line characters to mytext.txt in external storage, creating
	 * it if absent; an IOException is swallowed.
	 */
	public void writeFile(String mValue) {
		try {
			String filename = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + "mytext.txt";
			FileWriter fw = new FileWriter(filename, true);
			fw.write(mValue + "\n\n");
			fw.close();
		} catch (IOException e) {
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
