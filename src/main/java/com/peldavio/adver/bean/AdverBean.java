package com.peldavio.adver.bean;

import org.json.JSONObject;

/**
 * One ad the server handed out for an app key: its id, the network to show (adverType), that
 * network's keys (etc1 to etc5, see AdverFactory) and whether touches are logged.
 */
public class AdverBean {

	private String appKey;
	private int adId;
	private int adverType;
	private String etc1, etc2, etc3, etc4, etc5;
	private int useTouchCount;

	/**
	 * Reads the server's reply: keys ad_id, adver_type, etc1 to etc5 and use_touch_count. A
	 * missing number is 0 and a missing key "", so etc3 is never null.
	 */
	public AdverBean(String appKey, JSONObject json) {
		this.appKey = appKey;
		adId = json.optInt("ad_id");
		adverType = json.optInt("adver_type");
		etc1 = json.optString("etc1");
		etc2 = json.optString("etc2");
		etc3 = json.optString("etc3");
		etc4 = json.optString("etc4");
		etc5 = json.optString("etc5");
		useTouchCount = json.optInt("use_touch_count");
	}

	public String getAppKey() {
		return appKey;
	}

	public int getAdId() {
		return adId;
	}

	/** 0 Cauly, 1 AdMob, 2 Adam, 4 MobFox, 5 RevMob, 6 MoPub, any other Naver. */
	public int getAdverType() {
		return adverType;
	}

	public String getEtc1() {
		return etc1;
	}

	public String getEtc2() {
		return etc2;
	}

	public String getEtc3() {
		return etc3;
	}

	public String getEtc4() {
		return etc4;
	}

	public String getEtc5() {
		return etc5;
	}

	/** 1 when touches on the banner are reported. */
	public int getUseTouchCount() {
		return useTouchCount;
	}

	@Override
	public String toString() {
		return "AdverBean [appKey=" + appKey + ", adId=" + adId + ", adverType=" + adverType + ", etc1=" + etc1
				+ ", etc2=" + etc2 + ", etc3=" + etc3 + ", etc4=" + etc4 + ", etc5=" + etc5 + ", useTouchCount="
				+ useTouchCount + "]";
	}
}
