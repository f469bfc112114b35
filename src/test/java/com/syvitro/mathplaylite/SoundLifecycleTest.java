/*
 * Checks that the sound engine's pause state follows the activity's lifecycle through
 * Robolectric's controller, and that a phone call ringing and ending while paused does not resume
 * it.
 */
package com.syvitro.mathplaylite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SoundLifecycleTest {

	/** Pausing the activity pauses the sound, and a call ending meanwhile leaves it paused; resuming resumes it. */
	@Test
	public void pauseAndResumeFollowTheActivity() {
		Play game = Play.start();
		// Pausing through the controller runs the activity's onPause, which must pause the sound
		// engine.
		game.controller.pause();
		assertTrue(SoundEngine.sharedEngine().isPaused());
		ShadowTelephonyManager phone = shadowOf(game.activity.getSystemService(TelephonyManager.class));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		// The call goes back to idle while the activity is still paused. Sound must stay paused
		// until the activity resumes.
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(SoundEngine.sharedEngine().isPaused());
		// Only the activity's resume brings the sound back.
		game.controller.resume();
		assertFalse(SoundEngine.sharedEngine().isPaused());
	}
}
