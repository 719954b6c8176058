// Stand-in for the resources of Google Mobile Ads, which the registries don't serve:
// only the theme that AdmobLoader's exit dialog uses, pointing at a framework dialog theme.
package com.google.android.gms;

public final class R {
	public static final class style {
		public static final int Theme_IAPTheme = android.R.style.Theme_DeviceDefault_Dialog_Alert;
	}
}
