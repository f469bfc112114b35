// Stand-in for the RevMob SDK: makes banners.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.banner.RevMobBanner;

/**
 * start ignores the app id and contacts no server.
 */
public class RevMob {
	private RevMob() {
	}

	public static RevMob start(Activity activity, String appId) {
		return new RevMob();
	}

	public RevMobBanner createBanner(Activity activity, RevMobAdsListener listener) {
		return new RevMobBanner(activity, listener);
	}
}
