package com.syvitro.mathplaylite;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adserver.AdServer;

/**
 * The start command: runs the game as a phone would and plays the script in the system property
 * "play" (steps split by ';': "wait S", "tap X Y", "drag X1 Y1 X2 Y2", "key back"; screen pixels,
 * y downward), printing what the screen shows after each step. Not named *Test, so "mvn test"
 * leaves it out: mvn -q test -Dtest=Launch -Dplay="wait 4; tap 248 431; wait 1"
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void play() throws Exception {
		AdServer server = AdServer.start("hutos_math", new JSONObject().put("ad_id", 1).put("adver_type", 1)
				.put("etc2", "banner-unit").put("use_touch_count", 1));
		System.setProperty("adver.server", server.url());
		Play game = Play.start();
		String script = System.getProperty("play", "").trim();
		if (script.isEmpty()) {
			game.waitFor("MainLayer").run(0.6);
			System.out.print(game.screen());
		}
		for (String step : script.split(";")) {
			String[] w = step.trim().split("\\s+");
			if (w[0].isEmpty())
				continue;
			if (w[0].equals("wait"))
				game.run(Double.parseDouble(w[1]));
			else if (w[0].equals("tap"))
				game.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			else if (w[0].equals("drag"))
				game.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			else if (w[0].equals("key") && w[1].equals("back"))
				game.back();
			else
				throw new IllegalArgumentException("unknown step: " + step);
			System.out.print("> " + step.trim() + "\n" + game.screen());
		}
		server.stop();
	}
}
