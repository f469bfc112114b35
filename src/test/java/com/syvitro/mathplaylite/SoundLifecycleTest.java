package com.syvitro.mathplaylite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundLifecycleTest {

	/** Job 9: pausing the activity pauses the sound, resuming resumes it. */
	@Test
	public void pauseAndResumeFollowTheActivity() {
		Play game = Play.start();
		game.controller.pause();
		assertTrue(SoundEngine.sharedEngine().isPaused());
		game.controller.resume();
		assertFalse(SoundEngine.sharedEngine().isPaused());
	}
}
