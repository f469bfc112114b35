// Stand-in for the cocos2d engine: a fade to another scene. The director swaps to the scene at once and
// ends the transition after its duration; nothing fades.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition extends CCScene {
	private final float duration;
	private final CCScene inScene;

	protected CCFadeTransition(float duration, CCScene scene) {
		this.duration = duration;
		inScene = scene;
	}

	public static CCFadeTransition transition(float duration, CCScene scene) {
		return new CCFadeTransition(duration, scene);
	}

	/** The fade colour is not kept: nothing is drawn. */
	public static CCFadeTransition transition(float duration, CCScene scene, ccColor3B color) {
		return new CCFadeTransition(duration, scene);
	}

	public float getDuration() {
		return duration;
	}

	public CCScene getInScene() {
		return inScene;
	}
}
