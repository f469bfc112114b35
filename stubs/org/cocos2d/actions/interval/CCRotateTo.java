// Stand-in for the cocos2d engine: turns a node from its rotation to an angle in degrees.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCIntervalAction {
	protected float start, end;

	protected CCRotateTo(float d, float angle) {
		super(d);
		end = angle;
	}

	public static CCRotateTo action(float d, float angle) {
		return new CCRotateTo(d, angle);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		start = aTarget.getRotation();
	}

	@Override
	public void update(float t) {
		target.setRotation(lerp(start, end, t));
	}
}
