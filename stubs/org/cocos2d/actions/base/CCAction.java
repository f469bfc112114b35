// Stand-in for the cocos2d engine: the root of all actions, run by a node each frame.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	private int tag = -1;

	public void startWithTarget(CCNode aTarget) {
		target = aTarget;
	}

	/** Advances the action by dt seconds and applies it to the target. */
	public abstract void step(float dt);

	public abstract boolean isDone();

	public void stop() {
		target = null;
	}

	public CCNode getTarget() {
		return target;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int aTag) {
		tag = aTag;
	}
}
