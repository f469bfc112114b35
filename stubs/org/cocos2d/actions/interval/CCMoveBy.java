// Stand-in for the cocos2d engine: moves a node by an offset from where it is.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private final float dx, dy;

	private CCMoveBy(float d, float x, float y) {
		super(d, 0, 0);
		dx = x;
		dy = y;
	}

	public static CCMoveBy action(float d, CGPoint offset) {
		return new CCMoveBy(d, offset.x, offset.y);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		endX = startX + dx;
		endY = startY + dy;
	}

	public CCMoveBy reverse() {
		return new CCMoveBy(duration, -dx, -dy);
	}
}
