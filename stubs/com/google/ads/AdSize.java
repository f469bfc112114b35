// Stand-in for the Google AdMob SDK: banner sizes (the stand-in banner is always 320x50 dp).
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
