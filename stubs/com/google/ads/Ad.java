// Stand-in for the Google AdMob SDK: an ad, passed to the listener.
package com.google.ads;

public interface Ad {
}
