// Stand-in for the cocos2d engine: fades a sprite from its opacity to a given one (0..255).
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeTo extends CCIntervalAction {
	private final int end;
	private int start;

	protected CCFadeTo(float d, int opacity) {
		super(d);
		end = opacity;
	}

	public static CCFadeTo action(float d, int opacity) {
		return new CCFadeTo(d, opacity);
	}

	@Override
	public void startWithTarget(CCNode aTarget) {
		super.startWithTarget(aTarget);
		if (aTarget instanceof CCSprite s)
			start = s.getOpacity();
	}

	@Override
	public void update(float t) {
		// only sprites have an opacity
		if (target instanceof CCSprite s)
			s.setOpacity(Math.round(lerp(start, end, t)));
	}
}
