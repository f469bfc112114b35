// Stand-in for the cocos2d engine: fades a sprite up to full opacity.
package org.cocos2d.actions.interval;

public class CCFadeIn extends CCFadeTo {
	private CCFadeIn(float d) {
		super(d, 255);
	}

	public static CCFadeIn action(float d) {
		return new CCFadeIn(d);
	}

	public CCFadeOut reverse() {
		return CCFadeOut.action(duration);
	}
}
