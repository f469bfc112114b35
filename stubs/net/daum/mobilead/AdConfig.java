// Stand-in for the Daum (Adam) SDK: settings (the stand-in serves no real ads, so the client id is not used).
package net.daum.mobilead;

public class AdConfig {
	private AdConfig() {
	}

	public static void setClientId(String clientId) {
	}
}
