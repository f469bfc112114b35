// Stand-in for the cocos2d engine's audio device: it keeps what plays, loops, was started, paused and muted,
// and opens the raw resources so a missing one fails; nothing is heard.
package org.cocos2d.sound;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SoundEngine {
	private static SoundEngine shared;
	private final List<Integer> playedEffects = new ArrayList<>();
	private int backgroundSound;
	private boolean looping, paused, muted;

	public static SoundEngine sharedEngine() {
		if (shared == null)
			shared = new SoundEngine();
		return shared;
	}

	public static void purgeSharedEngine() {
		shared = null;
	}

	// opens and closes the raw resource: a missing one throws
	private static void open(Context context, int rawId) {
		try {
			context.getResources().openRawResource(rawId).close();
		} catch (IOException e) {
			throw new RuntimeException("cannot read sound " + rawId, e);
		}
	}

	/** Nothing is heard, so the volume is not kept. */
	public void setSoundVolume(float volume) {
	}

	public void preloadEffect(Context context, int rawId) {
		open(context, rawId);
	}

	/** Starts the background sound, replacing the one playing. */
	public void playSound(Context context, int rawId, boolean loop) {
		open(context, rawId);
		backgroundSound = rawId;
		looping = loop;
	}

	public void playEffect(Context context, int rawId) {
		open(context, rawId);
		playedEffects.add(rawId);
	}

	/** Effects are not kept playing, so there is nothing to stop. */
	public void stopEffect(Context context, int rawId) {
	}

	/** Stops that sound: the background sound if it is the one playing. */
	public void realesSound(int rawId) {
		if (backgroundSound == rawId) {
			backgroundSound = 0;
			looping = false;
		}
	}

	/** Effects keep nothing to release. */
	public void realesAllEffects() {
	}

	public void realesAllSounds() {
		realesSound(backgroundSound);
	}

	public void pauseSound() {
		paused = true;
	}

	public void resumeSound() {
		paused = false;
	}

	public void pauseAllSound() {
		paused = true;
	}

	public void resumeAllSound() {
		paused = false;
	}

	public void mute() {
		muted = true;
	}

	public void unmute() {
		muted = false;
	}

	// ---- state readers

	public int getBackgroundSound() {
		return backgroundSound;
	}

	public boolean isBackgroundLooping() {
		return looping;
	}

	public boolean isPaused() {
		return paused;
	}

	public boolean isMuted() {
		return muted;
	}

	public List<Integer> getPlayedEffects() {
		return playedEffects;
	}
}
