/*
 * Tests whether a point lies inside a rectangle shrunk by a margin on every side. The margin is
 * either an absolute gap per axis or a fraction of the rectangle's size, and the fractional form
 * turns its fraction into gaps and delegates.
 */
package com.peldavio.cocos.util;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

/**
 * <p>
 * 类型工具类
 * </p>
 */
public class CLTypesUtil {

	public static boolean containsPointWithGap(final CGRect rect,
			final float x, final float y, final float per) {
		// The fraction scales each side separately: a 100x50 rect with per 0.1 gives xGap 10 and
		// yGap 5.
		float xGap = rect.size.width * per;
		float yGap = rect.size.height * per;
		return containsPointWithGap(rect, x, y, xGap, yGap);
	}

	/**
	 * Gaps come off both opposite edges, so a 100x50 rect with gaps 10 and 5 becomes an 80x40 rect
	 * moved by (10, 5); negative gaps enlarge it instead.
	 */
	public static boolean containsPointWithGap(final CGRect rect,
			final float x, final float y, final float xGap, final float yGap) {
		CGRect _rect = CGRect.make(rect);
		_rect.origin.x += xGap;
		_rect.origin.y += yGap;
		_rect.size.width -= xGap * 2;
		_rect.size.height -= yGap * 2;
		return CGRect.containsPoint(_rect, CGPoint.ccp(x, y));
	}

}
