// Stand-in for the cocos2d engine: scales a node from its scale to a given one.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCIntervalAction {
	private final float end;
	private float start;

	private CCScaleTo(float d, float s) {
		super(d);
		end = s;
	}

	public static CCScaleTo action(float d, float s) {
		return new CCScaleTo(d, s);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		start = aTarget.getScale();
	}

	@Override
	public void update(float t) {
		target.setScale(lerp(start, end, t));
	}
}
