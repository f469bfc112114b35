// Stand-in for the cocos2d engine: a touch-enabled layer of menu items. A touch that begins on an item
// selects it; ending on the same item activates it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
	private CCMenuItemSprite tracked;

	protected CCMenu() {
		setIsTouchEnabled(true);
		CGSize s = CCDirector.sharedDirector().winSize();
		setPosition(s.width / 2, s.height / 2);
	}

	public static CCMenu menu(CCMenuItemSprite... items) {
		CCMenu m = new CCMenu();
		for (CCMenuItemSprite i : items)
			m.addChild(i);
		return m;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		tracked = getVisible() ? itemAt(event) : null;
		if (tracked != null)
			tracked.select(true);
		return tracked != null;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return tracked != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItemSprite item = tracked;
		if (item == null)
			return false;
		tracked = null;
		item.select(false);
		if (itemAt(event) == item)
			item.activate();
		return true;
	}

	// the topmost visible item under the touch
	private CCMenuItemSprite itemAt(MotionEvent event) {
		CGPoint gl = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		CGPoint p = convertToNodeSpace(gl.x, gl.y);
		List<CCNode> items = getChildren();
		for (int i = items.size() - 1; i >= 0; i--) {
			CCNode n = items.get(i);
			if (n instanceof CCMenuItemSprite && n.getVisible() && n.getBoundingBox().contains(p.x, p.y))
				return (CCMenuItemSprite) n;
		}
		return null;
	}
}
