// Stand-in for the cocos2d engine: moves a node to a point in a number of parabolic hops.
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCMoveTo {
	private final float height;
	private final int jumps;

	private CCJumpTo(float d, CGPoint p, float h, int n) {
		super(d, p.x, p.y);
		height = h;
		jumps = n;
	}

	public static CCJumpTo action(float d, CGPoint p, float height, int jumps) {
		return new CCJumpTo(d, p, height, jumps);
	}

	@Override
	public void update(float t) {
		float hop = t * jumps % 1;	// 0..1 within the current hop, 0 at the end
		target.setPosition(lerp(startX, endX, t), lerp(startY, endY, t) + height * 4 * hop * (1 - hop));
	}
}
