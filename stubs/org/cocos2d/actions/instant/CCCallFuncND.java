// Stand-in for the cocos2d engine: as CCCallFuncN; the game passes no data, so the callback gets the node only.
package org.cocos2d.actions.instant;

public class CCCallFuncND extends CCCallFuncN {
	private CCCallFuncND(Object r, String sel) {
		super(r, sel);
	}

	public static CCCallFuncND action(Object target, String selector) {
		return new CCCallFuncND(target, selector);
	}
}
