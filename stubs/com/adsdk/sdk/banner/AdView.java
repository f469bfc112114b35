// Stand-in for the MobFox SDK: a plain banner that reports an ad when it joins a window.
package com.adsdk.sdk.banner;

import android.content.Context;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

import adstub.BannerView;

public class AdView extends BannerView {
	private AdListener listener;

	public AdView(Context context, String requestUrl, String publisherId, boolean includeLocation, boolean animation) {
		super(context, "MobFox", 0xFFE8710A, true);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void release() {
		stop();
	}

	@Override
	protected void arrived() {
		if (listener != null)
			listener.adLoadSucceeded(new Ad());
	}
}
