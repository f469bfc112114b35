// Stand-in for the Cauly SDK: ad settings (the stand-in serves no real ads, so none is used).
package com.cauly.android.ad;

public class AdInfo {
	public void initData(String appCode, String chargeType, String gender, String age, String gps, String effect,
			String dynamicReloadInterval, int reloadInterval) {
	}
}
