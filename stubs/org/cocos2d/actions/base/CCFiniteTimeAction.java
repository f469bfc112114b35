// Stand-in for the cocos2d engine: an action with a duration, which ends.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction extends CCAction {
	protected final float duration;
	protected float elapsed;
	protected boolean done;

	protected CCFiniteTimeAction(float d) {
		duration = d;
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		elapsed = 0;
		done = false;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	public float getDuration() {
		return duration;
	}

	/** Time given past the end in the last step, for whatever runs next. */
	public float leftover() {
		return Math.max(0, elapsed - duration);
	}
}
