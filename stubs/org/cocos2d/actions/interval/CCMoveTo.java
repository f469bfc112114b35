// Stand-in for the cocos2d engine: moves a node from where it is to a point.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCIntervalAction {
	protected float startX, startY, endX, endY;

	protected CCMoveTo(float d, float x, float y) {
		super(d);
		endX = x;
		endY = y;
	}

	public static CCMoveTo action(float d, CGPoint p) {
		return new CCMoveTo(d, p.x, p.y);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		CGPoint p = aTarget.getPosition();
		startX = p.x;
		startY = p.y;
	}

	@Override
	public void update(float t) {
		target.setPosition(lerp(startX, endX, t), lerp(startY, endY, t));
	}
}
