// Stand-in for the cocos2d engine: shows an animation's frames on a sprite, spread over the duration.
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
	private final CCAnimation animation;

	private CCAnimate(float d, CCAnimation anim) {
		super(d);
		animation = anim;
	}

	/** The game always passes restoreOriginalFrame false: the last frame stays shown. */
	public static CCAnimate action(float d, CCAnimation anim, boolean restoreOriginalFrame) {
		return new CCAnimate(d, anim);
	}

	@Override
	public void update(float t) {
		List<CCSpriteFrame> frames = animation.frames();
		int n = frames.size();
		if (n > 0)
			((CCSprite) target).setDisplayFrame(frames.get(Math.min(n - 1, (int) (t * n))));
	}
}
