// Stand-in for the Google AdMob SDK: an ad request with no targeting.
package com.google.ads;

public class AdRequest {
	/** Why a request failed; the stand-in never fails. */
	public enum ErrorCode {
	}
}
