// Stand-in for the cocos2d engine: runs its action a number of times.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Unlike the engine's CCRepeat, a CCIntervalAction, this extends CCFiniteTimeAction and steps its
 * action by dt.
 */
public class CCRepeat extends CCFiniteTimeAction {
	private final CCFiniteTimeAction inner;
	private final int times;
	private int count;

	private CCRepeat(CCFiniteTimeAction a, int n) {
		super(a.getDuration() * n);
		inner = a;
		times = n;
	}

	public static CCRepeat action(CCFiniteTimeAction a, int times) {
		return new CCRepeat(a, times);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		count = 0;
		inner.startWithTarget(aTarget);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		inner.step(dt);
		while (inner.isDone() && ++count < times) {
			float rest = inner.leftover();
			inner.startWithTarget(target);
			inner.step(rest);
		}
		done = inner.isDone();
	}
}
