// Stand-in for the Chartboost SDK: the interstitial and more-apps screens are plain full-screen overlays on the activity.
package com.chartboost.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows each screen as a coloured full-screen TextView over the activity's content and fetches
 * nothing; unlike the SDK, startSession and cacheInterstitial only store a flag or location, and a
 * tap anywhere dismisses the screen with only the dismiss callback, never a click or close one.
 */
public class Chartboost {
	private static final String LOCATION = "Default";
	private static Chartboost instance;

	private Activity activity;
	private ChartboostDelegate delegate;
	private View overlay;
	private String showing;
	private boolean sessionStarted, started;
	private String cachedLocation;

	private Chartboost() {
	}

	public static synchronized Chartboost sharedChartboost() {
		if (instance == null)
			instance = new Chartboost();
		return instance;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		this.activity = activity;
		this.delegate = delegate;
		overlay = null;
		showing = null;
	}

	public void startSession() {
		sessionStarted = true;
	}

	public void onStart(Activity activity) {
		this.activity = activity;
		started = true;
	}

	public void onStop(Activity activity) {
		started = false;
	}

	public void cacheInterstitial(String location) {
		cachedLocation = location;
	}

	public void showInterstitial() {
		if (showing == null && delegate.shouldDisplayInterstitial(LOCATION)) {
			show("interstitial", "INTERSTITIAL", 0xFF3949AB);
			delegate.didShowInterstitial(LOCATION);
		}
	}

	public void showMoreApps() {
		if (showing == null && delegate.shouldDisplayMoreApps()) {
			show("more-apps", "MORE APPS", 0xFF00897B);
			delegate.didShowMoreApps();
		}
	}

	/** Closes the screen on show, if any; true when one was closed. */
	public boolean onBackPressed() {
		if (showing == null)
			return false;
		dismiss();
		return true;
	}

	/** "interstitial", "more-apps" or null: the screen on show. */
	public String getShowing() {
		return showing;
	}

	private void show(String kind, String label, int color) {
		TextView view = new TextView(activity);
		view.setText(label);
		view.setTextColor(Color.WHITE);
		view.setTextSize(32);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(color);
		view.setOnClickListener(v -> dismiss());
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		overlay = view;
		showing = kind;
	}

	private void dismiss() {
		String kind = showing;
		((ViewGroup) overlay.getParent()).removeView(overlay);
		overlay = null;
		showing = null;
		if (kind.equals("interstitial"))
			delegate.didDismissInterstitial(LOCATION);
		else
			delegate.didDismissMoreApps();
	}
}
