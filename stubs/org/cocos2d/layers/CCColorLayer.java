// Stand-in for the cocos2d engine: a layer filled with one colour. Nothing is drawn, so the colour is not kept.
package org.cocos2d.layers;

import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	public static CCColorLayer node(ccColor4B color) {
		return new CCColorLayer();
	}
}
