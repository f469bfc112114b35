// Stand-in for the cocos2d engine: runs an interval action with an elastic ease-out; it overshoots, then settles on the end.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseElasticOut extends CCIntervalAction {
	private final CCIntervalAction inner;
	private final float period;

	private CCEaseElasticOut(CCIntervalAction a, float p) {
		super(a.getDuration());
		inner = a;
		period = p;
	}

	public static CCEaseElasticOut action(CCIntervalAction a, float period) {
		return new CCEaseElasticOut(a, period);
	}

	public static CCEaseElasticOut action(CCIntervalAction a) {
		return new CCEaseElasticOut(a, 0.3f);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		inner.startWithTarget(aTarget);
	}

	@Override
	public void update(float t) {
		// a sine wave decaying as 2^-10t around 1; exact at 0 and 1
		if (t > 0 && t < 1)
			t = (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * 2 * Math.PI / period) + 1);
		inner.update(t);
	}
}
