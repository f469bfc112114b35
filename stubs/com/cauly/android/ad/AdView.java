// Stand-in for the Cauly SDK: a plain banner that reports an ad when it joins a window.
package com.cauly.android.ad;

import android.content.Context;

import adstub.BannerView;

public class AdView extends BannerView {
	private AdListener listener;

	public AdView(Context context) {
		super(context, "Cauly", 0xFF795548, true);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	@Override
	protected void arrived() {
		if (listener != null)
			listener.onReceiveAd();
	}
}
