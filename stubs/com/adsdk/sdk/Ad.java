// Stand-in for the MobFox SDK: a loaded ad, passed to the listener.
package com.adsdk.sdk;

public class Ad {
}
