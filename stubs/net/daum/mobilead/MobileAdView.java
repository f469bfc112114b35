// Stand-in for the Daum (Adam) SDK: a plain banner that reports an ad when it joins a window.
package net.daum.mobilead;

import android.content.Context;

import adstub.BannerView;

public class MobileAdView extends BannerView {
	private AdHttpListener listener;

	public MobileAdView(Context context) {
		super(context, "Adam", 0xFF5F6368, true);
	}

	public void setAdListener(AdHttpListener listener) {
		this.listener = listener;
	}

	public void destroy() {
		stop();
	}

	@Override
	protected void arrived() {
		if (listener != null)
			listener.didDownloadAd_AdListener();
	}
}
