// Stand-in for the cocos2d engine: runs its actions together; it lasts as long as the longest.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

/**
 * Unlike the engine's CCSpawn, a CCIntervalAction, this extends CCFiniteTimeAction and steps each
 * unfinished action by dt.
 */
public class CCSpawn extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;

	private CCSpawn(float d, CCFiniteTimeAction[] list) {
		super(d);
		actions = list;
	}

	public static CCSpawn actions(CCFiniteTimeAction... list) {
		float d = 0;
		for (CCFiniteTimeAction a : list)
			d = Math.max(d, a.getDuration());
		return new CCSpawn(d, list);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		for (CCFiniteTimeAction a : actions)
			a.startWithTarget(aTarget);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		done = true;
		for (CCFiniteTimeAction a : actions) {
			if (!a.isDone())
				a.step(dt);
			done &= a.isDone();
		}
	}
}
