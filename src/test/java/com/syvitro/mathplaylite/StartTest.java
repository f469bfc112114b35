package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.chartboost.sdk.Chartboost;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The intro's jingle and its sprites, one every 0.3 s, then the main menu with its music. */
	@Test
	public void introPlaysThenMainMenuWithMusic() {
		Play game = Play.start();
		SoundEngine sound = SoundEngine.sharedEngine();
		assertEquals("IntroLayer", game.layer());
		assertEquals(List.of(ApplicationData.RAW_DATA[ApplicationData.SOUND_INTRO]), sound.getPlayedEffects());
		assertEquals(0, sound.getBackgroundSound());
		assertEquals(List.of("hutos"), introSprites(game.run(0.45)));
		assertEquals(List.of("hutos", "m", "a", "t", "h", "ax", "sub", "div"), introSprites(game.run(2.1)));
		game.waitFor("MainLayer");
		assertEquals(R.raw.bgm_main, sound.getBackgroundSound());
		assertTrue(sound.isBackgroundLooping());
	}

	/** The start interstitial is closed by the back key; a second back ends the activity. */
	@Test
	public void backClosesStartInterstitialThenEndsActivity() {
		Play game = Play.start();
		assertEquals("interstitial", Chartboost.sharedChartboost().getShowing());
		game.waitFor("MainLayer").run(0.6).back();
		assertNull(Chartboost.sharedChartboost().getShowing());
		assertFalse(game.activity.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		game.back();
		assertTrue(game.activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	// the intro sprites on screen, in drawing order, e.g. "hutos" for intro/intro_hutos.png
	private static List<String> introSprites(Play game) {
		List<String> names = new ArrayList<>();
		for (Matcher m = Pattern.compile("sprite intro/intro_(\\w+)\\.png").matcher(game.screen()); m.find();)
			names.add(m.group(1));
		return names;
	}
}
