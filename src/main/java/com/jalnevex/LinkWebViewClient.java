/*
 * Keeps tapped links in the same WebView by loading the URL there and returning true so it is not
 * handed elsewhere.
 */
package com.jalnevex;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkWebViewClient extends WebViewClient {

	LinkWebViewClient(final RateExitActivity activity) {
		// the activity is not used here
	}

	@Override
	public final boolean shouldOverrideUrlLoading(final WebView view,
			final String url) {
		view.loadUrl(url);
		return true;
	}
}
