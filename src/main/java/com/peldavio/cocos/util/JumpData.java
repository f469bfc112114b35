/*
 * Plain holder for one jump's parameters, read by SpriteUtil.jumpToByTagAndObject. There, delay is
 * passed as the jump's duration, jump as the jump count, and pos and height directly.
 */
package com.peldavio.cocos.util;

import org.cocos2d.types.CGPoint;

/**
 * <p>跳跃数据类</p>
 */
public class JumpData {
	public int jump;
	public float height;
	public float delay;
	public CGPoint pos;

	public JumpData(int jump, float height, float delay, CGPoint pos) {
		this.jump = jump;
		this.height = height;
		this.delay = delay;
		this.pos = pos;
	}

	@Override
	public String toString() {
		return "JumpData [jump=" + jump + ", height=" + height + ", delay="
				+ delay + ", pos=" + pos + "]";
	}
}
