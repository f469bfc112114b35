// Stand-in for the cocos2d engine: turns a node by an angle in degrees from its rotation.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateBy extends CCRotateTo {
	private final float angle;

	private CCRotateBy(float d, float a) {
		super(d, 0);
		angle = a;
	}

	public static CCRotateBy action(float d, float angle) {
		return new CCRotateBy(d, angle);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		end = start + angle;
	}

	public CCRotateBy reverse() {
		return new CCRotateBy(duration, -angle);
	}
}
