// Stand-in for the RevMob SDK: a plain banner that reports an ad, then its display, when it joins a window.
package com.revmob.ads.banner;

import android.app.Activity;

import com.revmob.RevMobAdsListener;

import adstub.BannerView;

public class RevMobBanner extends BannerView {
	private final RevMobAdsListener listener;

	public RevMobBanner(Activity activity, RevMobAdsListener listener) {
		super(activity, "RevMob", 0xFFD93025, true);
		this.listener = listener;
	}

	@Override
	protected void arrived() {
		if (listener != null) {
			listener.onRevMobAdReceived();
			listener.onRevMobAdDisplayed();
		}
	}
}
