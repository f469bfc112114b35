// Stand-in for the Naver ad SDK: a plain banner that reports an ad on start.
package com.nbpcorp.mobilead.sdk;

import android.content.Context;

import adstub.BannerView;

public class MobileAdView extends BannerView {
	private MobileAdListener listener;

	public MobileAdView(Context context) {
		super(context, "Naver", 0xFF03C75A, false);
	}

	public void setListener(MobileAdListener listener) {
		this.listener = listener;
	}

	/** The stand-in serves no real ads, so the channel and test mode are not used. */
	public void setChannelID(String channelId) {
	}

	public void setTest(boolean test) {
	}

	public void start() {
		load();
	}

	public void destroy() {
		stop();
	}

	@Override
	protected void arrived() {
		if (listener != null)
			listener.onReceive(0);
	}
}
