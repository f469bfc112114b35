// Stand-in for the Google AdMob SDK: a plain banner; loadAd reports an ad, a click opens its "screen".
package com.google.ads;

import android.app.Activity;

import adstub.BannerView;

public class AdView extends BannerView implements Ad {
	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity, "AdMob", 0xFF1A73E8, false);
		setOnClickListener(v -> {
			if (listener != null)
				listener.onPresentScreen(this);
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		load();
	}

	public void destroy() {
		stop();
	}

	@Override
	protected void arrived() {
		if (listener != null)
			listener.onReceiveAd(this);
	}
}
