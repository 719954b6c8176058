// Stand-in for Google Mobile Ads, which the registries don't serve: told when an ad has loaded.
package com.google.android.gms.ads;

/**
 * The library's AdListener also has other callbacks, such as onAdFailedToLoad; only onAdLoaded
 * exists here.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
