// Stand-in for the cocos2d engine: a list of sprite frames that CCAnimate plays.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
	private final List<CCSpriteFrame> frames = new ArrayList<>();

	/** The name and frame delay are not kept: CCAnimate gets its own duration. */
	public static CCAnimation animation(String name, float delay) {
		return new CCAnimation();
	}

	public void addFrame(CCSpriteFrame frame) {
		frames.add(frame);
	}

	public List<CCSpriteFrame> frames() {
		return frames;
	}
}
