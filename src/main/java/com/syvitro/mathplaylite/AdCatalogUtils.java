/*
 * Static helpers for ads: one tests whether the device's screen-size class is extra large, and the
 * other builds an ad request with no options set.
 */
package com.syvitro.mathplaylite;

import android.content.Context;
import android.content.res.Configuration;

import com.google.ads.AdRequest;

public class AdCatalogUtils {
	private AdCatalogUtils() {
	}

	// 태블릿 여부 알아냄.
	public static boolean isExtraLargeScreen(Context c) {
		return (c.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public static AdRequest createAdRequest() {
		AdRequest adRequest = new AdRequest();
		return adRequest;
	}
}
