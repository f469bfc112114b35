// Stand-in for the Flurry analytics SDK: keeps whether a session is open; nothing is sent.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private static boolean sessionOpen;

	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
		sessionOpen = true;
	}

	public static void onEndSession(Context context) {
		sessionOpen = false;
	}
}
