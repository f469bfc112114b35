// Stand-in for the Cauly SDK: banner events.
package com.cauly.android.ad;

public interface AdListener {
	void onReceiveAd();

	void onFailedToReceiveAd(boolean isChargeableAd);
}
