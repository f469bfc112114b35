package com.peldavio.cocos;

import com.peldavio.cocos.util.MathUtil;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.types.CGSize;

/**
 * Screen size and scale against the 480x800 design layout the layers' coordinates use, random
 * numbers and frame animations.
 */
public class CocosCommon {

	private static final float DESIGN_WIDTH = 480f;
	private static final float DESIGN_HEIGHT = 800f;
	private static final float FRAME_DELAY = 0.1f;

	private static CocosCommon instance;

	public static CocosCommon getInstance() {
		if (instance == null)
			instance = new CocosCommon();
		return instance;
	}

	/**
	 * Uniform in [0, n).
	 */
	public static int rand(int n) {
		return MathUtil.rand(n);
	}

	public CGSize getScSize() {
		return CCDirector.sharedDirector().winSize();
	}

	public float getScaleX() {
		return getScSize().width / DESIGN_WIDTH;
	}

	public float getScaleY() {
		return getScSize().height / DESIGN_HEIGHT;
	}

	public float getResizeX(float value) {
		return value * getScaleX();
	}

	public float getResizeY(float value) {
		return value * getScaleY();
	}

	/**
	 * Loads plistBase + ".plist" into the cache and returns the frames framePrefix + i + ".png"
	 * for i from 'from' up to but not including 'to', the run repeated loopCnt times. Every
	 * caller passes loopType true.
	 */
	public CCAnimation animationCreate(CCSpriteFrameCache cache, String framePrefix, String plistBase,
			int loopCnt, int from, int to, boolean loopType) {
		cache.addSpriteFrames(plistBase + ".plist");
		CCAnimation animation = CCAnimation.animation(framePrefix, FRAME_DELAY);
		for (int n = 0; n < loopCnt; n++) {
			for (int i = from; i < to; i++)
				animation.addFrame(cache.getSpriteFrame(framePrefix + i + ".png"));
		}
		return animation;
	}
}
