// Stand-in for the cocos2d engine: an action of no duration that fires once, on its first step.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public abstract class CCInstantAction extends CCFiniteTimeAction {
	protected CCInstantAction() {
		super(0);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		if (!done) {
			done = true;
			fire();
		}
	}

	protected abstract void fire();
}
