// Stand-in for the cocos2d engine: a scene, the root of what the director runs. It is as big as the screen.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public class CCScene extends CCNode {
	protected CCScene() {
		super(true);
		CGSize s = CCDirector.sharedDirector().winSize();
		setContentSize(s.width, s.height);
	}

	public static CCScene node() {
		return new CCScene();
	}
}
