// Stand-in for the MoPub SDK: a plain banner that reports an ad on loadAd.
package com.mopub.mobileads;

import android.content.Context;

import adstub.BannerView;

public class MoPubView extends BannerView {
	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);

		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

		void onBannerClicked(MoPubView banner);

		void onBannerExpanded(MoPubView banner);

		void onBannerCollapsed(MoPubView banner);
	}

	private BannerAdListener listener;

	public MoPubView(Context context) {
		super(context, "MoPub", 0xFF9334E6, false);
	}

	/** The stand-in serves no real ads, so the unit id is not used. */
	public void setAdUnitId(String adUnitId) {
	}

	public void setBannerAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		load();
	}

	public void destroy() {
		stop();
	}

	@Override
	protected void arrived() {
		if (listener != null)
			listener.onBannerLoaded(this);
	}
}
