/*
 * Checks the options screen, reached from the main menu, through Play's taps: that the sound
 * switch sets GameSystem's flag and the mute state of the app and engine, and that the language
 * switch changes the shown images.
 */
package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	private static Play options() {
		// The main-menu tap at this design point must bring up OptionLayer. The run(0.6) lets the
		// layer finish entering before any control is tapped.
		return Play.mainMenu().tapDesign(269, 274).waitFor("OptionLayer").run(0.6);
	}

	/** The sound switch is saved and mutes or unmutes, ignores a tap mid-slide, and mutes the next launch. */
	@Test
	public void soundSwitchIsSavedAndMutes() {
		Play game = options().tapDesign(360, 563);
		assertEquals(1, GameSystem.getSoundchk());
		assertTrue(ApplicationData.getInstance().isMute() && SoundEngine.sharedEngine().isMuted());
		// This tap comes straight after the first, while the switch is still sliding, so the flag
		// stays 1.
		game.tapDesign(350, 563);
		assertEquals(1, GameSystem.getSoundchk());
		// The 0.3 s run lets the slide end, so this tap is taken.
		game.run(0.3).tapDesign(285, 563);
		assertEquals(0, GameSystem.getSoundchk());
		assertFalse(ApplicationData.getInstance().isMute() || SoundEngine.sharedEngine().isMuted());
		game.run(0.3).tapDesign(360, 563);
		assertEquals(1, GameSystem.getSoundchk());

		// This is a fresh launch with the singletons dropped. The mute flag held in the database
		// survives, so the game starts muted.
		game = Play.start();
		SoundEngine sound = SoundEngine.sharedEngine();
		assertTrue(ApplicationData.getInstance().isMute() && sound.isMuted());
		game.waitFor("MainLayer");
		// While muted, reaching the main menu plays no effect and starts no music.
		assertTrue(sound.getPlayedEffects().isEmpty());
		assertEquals(0, sound.getBackgroundSound());
	}

	/** The language switch is saved and shows the Korean language images; back returns to the menu. */
	@Test
	public void languageSwitchIsSavedAndChangesImages() {
		Play game = options();
		assertTrue(game.screen().contains("item option/option_language0.png at 377 377"));
		// Design y 423 (y upward) is the same spot as screen y 377 (y downward) in the 800-high
		// layout, so this taps the item checked above.
		game.tapDesign(377, 423);
		assertEquals(1, GameSystem.getLANGUAGE());
		assertTrue(game.screen().contains("item option/option_language0-ko.png at 377 377"));
		game.back().waitFor("MainLayer");
	}
}
