// Stand-in for the cocos2d engine: fades a sprite out to opacity 0.
package org.cocos2d.actions.interval;

public class CCFadeOut extends CCFadeTo {
	private CCFadeOut(float d) {
		super(d, 0);
	}

	public static CCFadeOut action(float d) {
		return new CCFadeOut(d);
	}

	public CCFadeOut copy() {
		return new CCFadeOut(duration);
	}

	public CCFadeIn reverse() {
		return CCFadeIn.action(duration);
	}
}
