/*
 * Puts a NoticeNewView over a plain activity, with this test as its listener recording each button
 * answer in order, and drives the show and hide slides by stepping the main looper clock; it also
 * checks which intent the market and launcher helpers start.
 */
package com.syvitro.mathplaylite;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.peldavio.talking.widget.NoticeNewView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowView;

/** The notice overlay as a library user puts it on an activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeTest implements NoticeNewView.OnNoticeListener {
	/**
	 * Filled by the listener callbacks, so its order shows which button fired which callback.
	 */
	private final List<String> answers = new ArrayList<>();
	private Activity activity;
	private NoticeNewView notice;

	@Override
	public void onNoticeClickYes() {
		answers.add("yes");
	}

	@Override
	public void onNoticeClickNo() {
		answers.add("no");
	}

	@Before
	public void addNotice() {
		// the window really draws, one frame per clock step, so view animations run on the looper clock
		ShadowView.setUseRealDrawTraversals(true);
		ShadowChoreographer.setPaused(true);
		activity = Robolectric.setupActivity(Activity.class);
		notice = new NoticeNewView(activity);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		notice.setDisplayMetrics(metrics);
		notice.setOnNoticeListener(this);
		activity.addContentView(notice, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
	}

	/**
	 * Real draw traversals are a static Robolectric switch, so it is turned off again to keep it
	 * from reaching other tests.
	 */
	@After
	public void realDrawsOff() {
		ShadowView.setUseRealDrawTraversals(false);
	}

	/**
	 * Steps the looper in 20 ms ticks, rounding up: frames(30) runs two ticks, 40 ms in all.
	 */
	private static void frames(int ms) {
		for (int t = 0; t < ms; t += 20)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	@Test
	public void showAnswerAndSlideAway() {
		notice.showNotice();
		assertEquals(View.VISIBLE, notice.getVisibility());
		frames(2000);
		notice.findViewById(R.id.id_notice_btn_0).performClick();
		notice.findViewById(R.id.id_notice_btn_1).performClick();
		assertEquals(List.of("yes", "no"), answers);

		notice.hideCollection();
		// The hide slide keeps the view visible at 0.9 s and must have made it INVISIBLE by 1.1 s,
		// so the slide lasts about one second.
		frames(900);
		assertEquals(View.VISIBLE, notice.getVisibility());
		frames(200);
		assertEquals(View.INVISIBLE, notice.getVisibility());
	}

	@Test
	public void goMarketOpensThePackagesPage() {
		notice.goMarket("com.example.game");
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://details?id=com.example.game", started.getDataString());
	}

	@Test
	public void launcherOpensNothingForAnAppWithoutLauncher() {
		// The package is installed with no activities, so it has no launcher entry and nothing
		// should be started.
		PackageInfo tool = new PackageInfo();
		tool.packageName = "com.example.tool";
		shadowOf(activity.getPackageManager()).installPackage(tool);
		notice.launcher("com.example.tool");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
