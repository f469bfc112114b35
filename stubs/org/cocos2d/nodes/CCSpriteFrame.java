// Stand-in for the cocos2d engine: a named rect of a texture, read from a frame plist.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSpriteFrame {
	private final String name;
	private final CCTexture2D texture;
	final CGRect rect;

	CCSpriteFrame(String name, CCTexture2D texture, CGRect rect) {
		this.name = name;
		this.texture = texture;
		this.rect = rect;
	}

	public String getName() {
		return name;
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	public CGRect getRect() {
		return rect;
	}
}
