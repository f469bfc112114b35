// Stand-in for the cocos2d engine: calls `selector(Object)` on a target object with the node running the action.
package org.cocos2d.actions.instant;

public class CCCallFuncN extends CCCallFunc {
	protected CCCallFuncN(Object r, String sel) {
		super(r, sel);
	}

	public static CCCallFuncN action(Object target, String selector) {
		return new CCCallFuncN(target, selector);
	}

	@Override
	protected void fire() {
		call(target);
	}
}
