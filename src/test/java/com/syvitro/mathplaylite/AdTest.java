/*
 * Starts a local AdServer with one ad reply for app key hutos_math, points Network at it through
 * adver.server, and starts the game; each test then checks the banner view built from the reply
 * and the event names the server has recorded as reports.
 */
package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.peldavio.adver.AdverFactory;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import adserver.AdServer;

/** The banner as MathPlayActivity starts it: the ad server's answer picks the network, events go back to it. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
	private AdServer server;

	/**
	 * Network reads adver.server on every call, so the property must be set before Play.start
	 * sends the /adver request.
	 */
	private Play start(JSONObject ad) {
		server = AdServer.start("hutos_math", ad);
		System.setProperty("adver.server", server.url());
		return Play.start();
	}

	@After
	public void stopServer() {
		System.clearProperty("adver.server");
		server.stop();
	}

	/**
	 * adver_type picks the network (0 Cauly, 1 AdMob, per AdverBean), and use_touch_count 1 turns
	 * touch reports on.
	 */
	private static JSONObject ad(int type) throws Exception {
		return new JSONObject().put("ad_id", 7).put("adver_type", type).put("etc1", "cauly-key")
				.put("etc2", "admob-unit").put("use_touch_count", 1);
	}

	private int count(String event) {
		return Collections.frequency(server.reports(), event);
	}

	@Test
	public void googleBannerShowsOnMainMenuAndLogsViewAndOneTouchPerSecond() throws Exception {
		Play p = start(ad(1));
		AdverFactory banner = p.banner();
		p.until(() -> banner.getChildCount() == 1);
		assertTrue(banner.getChildAt(0) instanceof com.google.ads.AdView);
		assertEquals(View.GONE, banner.getVisibility());
		p.waitFor("MainLayer").run(0.6).tap(1, 1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		p.until(() -> count("view") == 1);

		// The tap point is the banner's centre in window coordinates, so both taps land on the ad
		// view inside it.
		int[] at = new int[2];
		banner.getLocationInWindow(at);
		float x = at[0] + banner.getWidth() / 2f, y = at[1] + banner.getHeight() / 2f;
		// the Google view's own click reports each tap; the banner's touch waits a second
		p.tap(x, y).tap(x, y).until(() -> count("touch") == 1 && count("click") == 2).run(0.2);
		// After 0.2 s more, the second tap still has not produced a second touch report.
		assertEquals(1, count("touch"));
	}

	@Test
	public void noAdLeavesBannerEmptyAndGameStarts() {
		Play p = start(null);
		// Waits for Network's log line for the /adver status or failure, so the request has
		// finished before the banner is checked.
		p.until(() -> ShadowLog.getLogsForTag("peldavio").stream().anyMatch(l -> l.msg.startsWith("adver /adver")));
		p.waitFor("MainLayer").run(0.6).tap(1, 1);
		assertEquals(0, p.banner().getChildCount());
		assertEquals(List.of(), server.reports());
	}

	@Test
	public void caulyAdShowsCaulyViewAndLogsView() throws Exception {
		Play p = start(ad(0));
		p.until(() -> p.banner().getChildCount() == 1 && count("view") == 1);
		assertTrue(p.banner().getChildAt(0) instanceof com.cauly.android.ad.AdView);
		assertEquals(List.of("view"), server.reports());
	}
}
