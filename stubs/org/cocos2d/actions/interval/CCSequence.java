// Stand-in for the cocos2d engine: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int current;

	private CCSequence(float d, CCFiniteTimeAction[] list) {
		super(d);
		actions = list;
	}

	public static CCSequence actions(CCFiniteTimeAction... list) {
		float d = 0;
		for (CCFiniteTimeAction a : list)
			d += a.getDuration();
		return new CCSequence(d, list);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		current = 0;
		actions[0].startWithTarget(aTarget);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		CCFiniteTimeAction a = actions[current];
		a.step(dt);
		// the time left after an action ends goes to the next one in the same frame
		while (a.isDone() && current < actions.length - 1) {
			float rest = a.leftover();
			a = actions[++current];
			a.startWithTarget(target);
			a.step(rest);
		}
		done = a.isDone();
	}
}
