// Stand-in for the cocos2d engine: restarts its action each time it ends, never done.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCFiniteTimeAction inner;

	private CCRepeatForever(CCFiniteTimeAction a) {
		inner = a;
	}

	public static CCRepeatForever action(CCFiniteTimeAction a) {
		return new CCRepeatForever(a);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		inner.startWithTarget(aTarget);
	}

	@Override
	public void step(float dt) {
		inner.step(dt);
		while (inner.isDone()) {
			float rest = inner.leftover();
			inner.startWithTarget(target);
			// a zero-length action runs once per frame
			if (rest > 0 && inner.getDuration() > 0)
				inner.step(rest);
		}
	}

	@Override
	public boolean isDone() {
		return false;
	}
}
