// Stand-in for the MoPub SDK: why a banner failed; the stand-in never fails.
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
