// Stand-in for the cocos2d engine: an action spread over its duration, applied as a fraction t of it.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public abstract class CCIntervalAction extends CCFiniteTimeAction {
	protected CCIntervalAction(float d) {
		super(d);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		done = elapsed >= duration;
		update(done ? 1 : elapsed / duration);
	}

	/** Applies the action at t: 0 at its start, 1 at its end. */
	public abstract void update(float t);

	/** From a to b; exactly b at t == 1 (an eased t may pass 1 on the way). */
	protected static float lerp(float a, float b, float t) {
		return t == 1 ? b : a + (b - a) * t;
	}
}
