/*
 * Array adapter for the drug name list that inflates every row fresh, tints even rows and shows
 * each item only up to its last '|'. Its constructor also forces DrugIndex to load, and getFilter
 * defers unchanged to ArrayAdapter's own filter.
 */
package com.dortevo.vitaminsandnutrients;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.List;

public final class DrugNamesAdapter extends ArrayAdapter {

	public DrugNamesAdapter(final Context context, final int textViewResourceId,
				 final List objects) {
		// getView casts each item to String, so the list must hold only Strings.
		super(context, textViewResourceId, objects);
		// Builds the singleton here so the index is loaded as the list is created; the return
		// value is not needed.
		DrugIndex.getInstance(context);
	}

	@Override
	public final Filter getFilter() {
		return super.getFilter();
	}

	@Override
	public final View getView(final int position, final View convertView,
							  final ViewGroup parent) {
		// Each call inflates a new row, so the alternating background never carries over from a
		// recycled view.
		View main = LayoutInflater.from(getContext()).inflate(
				R.layout.tempdrugnameitem, null);

		// Even positions 0, 2, 4 and so on get the translucent white background.
		if (position % 2 == 0) {
			// ARGB hex: alpha 0x33, about 20 percent opaque, over white; odd rows get no
			// background set here.
			main.setBackgroundColor(Color.parseColor("#33FFFFFF"));
		}

		TextView titleTextView = main.findViewById(R.id.storytitle);

		String text = (String) getItem(position);
		// Shows only the text before the last '|', matching the split in
		// DrugsListActivity.onItemClick.
		int index = text.lastIndexOf('|');
		// For "A|B|C" this keeps "A|B"; text without any '|' is shown whole.
		if (index != -1) {
			text = text.substring(0, index);
		}
		titleTextView.setText(text);

		return main;
	}
}
