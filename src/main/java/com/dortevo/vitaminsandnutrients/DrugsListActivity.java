/*
 * Lists every name from the database in a searchable list and opens the detail screen for the
 * tapped row. Names load once in onCreate and are filtered as the search text changes. A tap
 * builds an intent with the "drugname" extra. Rows containing '|' are aliases: the text after the
 * last '|' is the lookup name, and a dialog explains the alias first. Back finishes directly.
 */
package com.dortevo.vitaminsandnutrients;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.jalnevex.RateExitActivity;
import com.dortevo.games.utils.AdmobLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrugsListActivity extends RateExitActivity implements
		TextWatcher, AdapterView.OnItemClickListener {
	AdmobLoader admobLoader;
	private ListView listView;
	private ArrayAdapter adapter;

	/**
	 * Through the inherited proceed, onNavigationReady starts this intent and then calls
	 * onExitRequested, which shows the exit dialog only when exitRequested is set.
	 */
	public void navigateTo(final Intent intent) {
		this.pendingIntent = intent;
		this.proceed();
	}

	@Override
	protected final String getInterstitialKey() {
		return "";
	}

	@Override
	protected final String getRateKey() {
		// Preference key under which RateExitActivity stores the rate dialog's never-show choice.
		return "shownever";
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Trimming means leading or trailing spaces in the search box do not change the results.
		adapter.getFilter().filter(s.toString().trim());
	}

	@Override
	protected final String getBannerKey() {
		return "";
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	protected final String getPrefsName() {
		// Preference file holding the launch counter and the rate flag.
		return "drugdetails";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tempdrugnameslistpage);
		admobLoader = new AdmobLoader(findViewById(R.id.ad), this);
		admobLoader.loadBanner();
		listView = findViewById(R.id.drugnameslist);
		WSDatabase wcd = new WSDatabase(this);
		wcd.open();
		String[] drugNames = wcd.getDrugNames();
		wcd.close();
		// Copied into an ArrayList so the adapter gets a resizable list rather than the fixed-size
		// Arrays.asList view.
		List<String> drugnameslist = new ArrayList(
				Arrays.asList(drugNames));

		// DrugNamesAdapter inflates its own row layout and finds storytitle itself.
		adapter = new DrugNamesAdapter(
				this,
				R.id.storytitle,
				drugnameslist);

		listView.setAdapter(adapter);

		listView.setDivider(new GradientDrawable(
				GradientDrawable.Orientation.LEFT_RIGHT, new int[] { 0xFF00457F,
						0xFFFFFFFF, 0xFF00457F }));
		listView.setDividerHeight(1);
		listView.setOnItemClickListener(this);

		listView.requestFocusFromTouch();
		// searchbox
		EditText txtSearch = findViewById(R.id.search);
		txtSearch.addTextChangedListener(this);
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {

		Intent intent = new Intent(this, DrugsDisplayerActivity.class);
		String name = parent.getItemAtPosition(position).toString();
		// Example: "Foo | Bar" gives startindex 4, name " Bar" trimmed to "Bar", and displayname
		// "Foo " with its trailing space kept.
		int startindex = name.lastIndexOf('|');
		if (startindex != -1) {
			name = name.substring(startindex + 1).trim();
			String displayname = parent.getItemAtPosition(position).toString();
			displayname = displayname.substring(0, startindex);
			intent.putExtra("drugname", name);
			// Not cancelable, so only Ok moves on, and it starts the detail screen through
			// AliasConfirmListener.
			new AlertDialog.Builder(this)
					.setTitle(displayname)
					.setMessage(
							displayname + " is also known as " + name + ".")
					.setPositiveButton("Ok", new AliasConfirmListener(this, intent))
					.setCancelable(false).show();
		} else {
			// Without '|', the whole row text is the lookup name and navigation starts at once.
			intent.putExtra("drugname", name);
			this.navigateTo(intent);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onBackPressed() {
		// Calling finish directly skips RateExitActivity's exit dialog and InterstitialActivity's
		// skip count increment.
		finish();

	}

}
