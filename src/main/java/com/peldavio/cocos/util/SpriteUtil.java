/*
 * Builds cocos2d action chains on nodes and sprites, such as scaling pulses, jumps, moves,
 * rotations and fades. When a target is given, a CCCallFuncN is appended so that target's named
 * method runs after the chain ends. Other helpers swap a sprite's image by file, frame or texture,
 * and build frame animations from the shared sprite frame cache using a printf-style frame name
 * pattern. Further helpers create sprites from a file or frame with a position and tag, optionally
 * adding them to a parent.
 */
package com.peldavio.cocos.util;

import android.util.Log;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseElasticOut;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class SpriteUtil {

	/**
	 * 按tag取子节点，放大后缩小往复
	 * 
	 * @param repeat
	 *            小于等于0时无限
	 */
	public static void scaleAndReverseByTag(CCNode node, int tag,
			float duration, float standartScale, float maxScale,
			float minScale, int repeat, Object target, String callFunc) {
		// The child found by tag is cast to CCSprite, so a child of another node type throws
		// ClassCastException here.
		CCSprite sprite = (CCSprite) node.getChildByTag(tag);
		scaleAndReverse(sprite, duration, standartScale, maxScale, minScale,
				repeat, target, callFunc);
	}

	public static void jumpTo(CCNode sprite, float delay, CGPoint pos,
			float height, float duration, int jump, Object target,
			String callFunc) {
		// The wait, the jump and the optional callback run in sequence. The callback is added only
		// when both target and callFunc are non-null.
		CCDelayTime delayTime = CCDelayTime.action(delay);
		CCJumpTo jumpTo = CCJumpTo.action(duration, pos, height, jump);

		if (target != null && callFunc != null) {
			CCCallFuncN func = CCCallFuncN.action(target, callFunc);
			sprite.runAction(CCSequence.actions(delayTime, jumpTo, func));
		} else {
			sprite.runAction(CCSequence.actions(delayTime, jumpTo));
		}
	}

	public static void jumpToByTagAndObject(CCNode node, int tag,
			float delay, JumpData data, Object target, String callFunc) {
		CCSprite sprite = (CCSprite) node.getChildByTag(tag);
		// The JumpData delay field becomes the jump duration, while the separate delay argument
		// sets the wait before the jump.
		jumpTo(sprite, delay, data.pos, data.height, data.delay, data.jump,
				target, callFunc);
	}

	/**
	 * 放大后缩小往复
	 * 
	 * @param repeat
	 *            小于等于0时无限
	 */
	public static void scaleAndReverse(CCNode sprite, float duration,
			float standartScale, float maxScale, float minScale, int repeat,
			Object target, String callFunc) {
		// Both targets are offsets from standartScale, so standartScale 1, maxScale 0.2 and
		// minScale 0.1 pulse between 1.2 and 0.9.
		CCScaleTo scaleTo = CCScaleTo.action(duration, standartScale + maxScale);
		CCScaleTo scaleToReverse = CCScaleTo.action(duration, standartScale
				- minScale);

		CCSequence se = CCSequence.actions(scaleTo, scaleToReverse);

		// Both the counted and the endless form are built, but only one is run. A repeat of 0 or
		// less selects the endless form.
		CCRepeat re = CCRepeat.action(se, repeat);
		CCAction act = CCRepeatForever.action(se);
		// The callback needs a finite repeat, because an endless action never reaches the next
		// step of a sequence.
		if (target != null && callFunc != null && repeat > 0) {
			CCCallFuncN funcN = CCCallFuncN.action(target, callFunc);
			sprite.runAction(CCSequence.actions(re, funcN));
		} else {
			sprite.runAction((repeat > 0) ? re : act);
		}
	}
	
	public static void scaleAndReverse(CCNode sprite, float duration,
			float maxScale, int repeat,
			Object target, String callFunc) {
		// This overload pulses between maxScale and a fixed scale of 1, with no base scale and no
		// lower bound.
		CCScaleTo scaleTo = CCScaleTo.action(duration, maxScale);
		CCScaleTo scaleToReverse = CCScaleTo.action(duration, 1);

		CCSequence se = CCSequence.actions(scaleTo, scaleToReverse);

		CCRepeat re = CCRepeat.action(se, repeat);
		CCAction act = CCRepeatForever.action(se);
		if (target != null && callFunc != null && repeat > 0) {
			CCCallFuncN funcN = CCCallFuncN.action(target, callFunc);
			sprite.runAction(CCSequence.actions(re, funcN));
		} else {
			sprite.runAction((repeat > 0) ? re : act);
		}
	}

	/**
	 * 同时移动到某点、缩放、旋转，执行一次
	 */
	public static void moveToAndScaleAndRotate(CCNode sprite, CGPoint pos,float duration,
			float scale, float rotate, 
			Object target, String callFunc) {
		CCMoveTo moveTo = CCMoveTo.action(duration, pos);
		CCScaleTo scaleTo = CCScaleTo.action(duration, scale);
		CCRotateTo rotateTo = CCRotateTo.action(duration, rotate);

		// The spawn runs the move, scale and rotation in parallel over the same duration, so all
		// three finish together before any callback.
		CCSpawn spa = CCSpawn.actions(moveTo,scaleTo,rotateTo);


		if (target != null && callFunc != null) {
			CCCallFuncN funcN = CCCallFuncN.action(target, callFunc);
			sprite.runAction(CCSequence.actions(spa, funcN));
		} else {
			sprite.runAction(spa);
		}
	}

	/**
	 * 简单的循环旋转
	 * 
	 * @param sprite
	 * @param duration
	 * @param angle
	 * @param num
	 *            循环次数，-1为无线
	 */
	public static void rotateLoop(CCSprite sprite, float duration, float angle,
			int num, Object target, String callFunc) {
		CCRotateBy rot = CCRotateBy.action(duration, angle);
		// Rotating by angle and then by its reverse brings the sprite back to its start angle each
		// cycle, so a loop swings rather than spins.
		CCSequence se = CCSequence.actions(rot, rot.reverse());

		// Any num of 0 or less loops forever and never calls back. The counted branch always
		// appends the callback.
		if (num <= 0) {
			sprite.runAction(CCRepeatForever.action(se));
		} else {
			sprite.runAction(CCSequence.actions(CCRepeat.action(se, num),
					CCCallFuncN.action(target, callFunc)));
		}
	}

	/**
	 * 简单循环动作
	 * 
	 * @param sprite
	 * @param pos
	 * @param duration
	 */
	public static void moveLoop(CCSprite sprite, CGPoint pos, float duration) {
		CCMoveBy moveBy = CCMoveBy.action(duration, pos);
		// The move and its reverse cancel out, so the sprite keeps oscillating between its start
		// point and start plus pos.
		sprite.runAction(CCRepeatForever.action(CCSequence.actions(moveBy,
				moveBy.reverse())));
	}

	

	public static void fadeOut(CCSprite sprite, float duration, Object target,
			String callFunc) {
		CCFadeOut fadeOut = CCFadeOut.action(duration);
		// The callback is chained only when target is non-null. callFunc is passed through as
		// given.
		if (target == null) {
			sprite.runAction(fadeOut);
		} else {
			sprite.runAction(CCSequence.actions(fadeOut,
					CCCallFuncN.action(target, callFunc)));
		}
	}

	public static void fadeInFadeOut(CCSprite spriteRemove,
			CCSprite spriteAppear, float duration, Object target,
			String callFunc) {
		CCFadeOut fadeOut = CCFadeOut.action(duration);
		CCFadeIn fadeIn = CCFadeIn.action(duration);

		// Both fades start at once over the same duration. Only the appearing sprite carries the
		// callback, and it fires once both fades have finished.
		spriteRemove.runAction(fadeOut);

		if (target == null) {
			spriteAppear.runAction(fadeIn);
		} else {
			spriteAppear.runAction(CCSequence.actions(fadeIn,
					CCCallFuncN.action(target, callFunc)));
		}
	}

	public static void FadeTo(CCSprite sprite, float duration, int opacity,
			Object target, String callFunc) {
		if (target == null) {
			// The opacity argument is the absolute end value, not a change from the current
			// opacity.
			sprite.runAction(CCFadeTo.action(duration, opacity));
		} else {
			sprite.runAction(CCSequence.actions(CCFadeTo.action(duration,
					opacity), CCCallFuncN.action(target, callFunc)));
		}
	}

	public static void fadeInFadeOutReverse(CCSprite spriteRemove,
			CCSprite spriteAppear, float duration, Object target,
			String callFunc) {
		CCFadeOut fadeOut = CCFadeOut.action(duration);
		CCFadeIn fadeIn = CCFadeIn.action(duration);

		// Each sprite runs its fade and then the reverse, taking 2 * duration in all. The removed
		// sprite ends visible again and the appearing sprite ends faded out.
		spriteRemove.runAction(CCSequence.actions(fadeOut, fadeOut.reverse()));

		if (target == null) {
			spriteAppear
					.runAction(CCSequence.actions(fadeIn, fadeIn.reverse()));
		} else {
			spriteAppear.runAction(CCSequence.actions(fadeIn, fadeIn.reverse(),
					CCCallFuncN.action(target, callFunc)));
		}
	}

	/**
	 * 弹性出现
	 * 
	 * @param sprite
	 * @param duration
	 * @param scale
	 * @param repeat
	 * @param target
	 * @param callFunc
	 */
	
	public static void appear(CCSprite sprite, float duration,
			float scale, int repeat, Object target, String callFunc) {
		CCScaleTo scaleTo = CCScaleTo.action(duration, scale);
		// The elastic ease-out overshoots and wobbles around the target scale before it settles.
		// The repeat argument does not affect this method.
		CCEaseElasticOut ele = CCEaseElasticOut.action(scaleTo);
		if (target == null) {
			sprite.runAction(ele);
		} else {
			sprite.runAction(CCSequence.actions(ele,
					CCCallFuncN.action(target, callFunc)));
		}
	}

	/**
	 * 直接放大，然后反脉冲收回，最后直接回复大小
	 * 
	 * @param sprite
	 * @param duration
	 * @param scale
	 * @param repeat
	 * @param target
	 * @param callFunc
	 */
	public static void appear2(CCSprite sprite, float duration,
			float scale, int repeat, Object target, String callFunc) {
		CCScaleTo scaleTo = CCScaleTo.action(duration, scale);
		// The second step mirrors the overshoot below 1: scale 1.3 gives steps to 1.3, 0.7 and
		// then 1, taking 3 * duration.
		CCScaleTo scaleToReverse = CCScaleTo.action(duration, 1
				- (scale - 1.0f));
		CCScaleTo scaleToNormal = CCScaleTo.action(duration, 1);

		CCSequence seq = CCSequence.actions(scaleTo, scaleToReverse,
				scaleToNormal);

		if (target == null) {
			sprite.runAction(seq);
		} else {
			sprite.runAction(CCSequence.actions(seq,
					CCCallFuncN.action(target, callFunc)));
		}
	}

	/**
	 * （带循环）
	 * 
	 * @param sprite
	 * @param duration
	 * @param originScale
	 * @param scale
	 * @param repeat
	 * @param target
	 * @param callFunc
	 */
	public static void appear3(CCSprite sprite, float duration,
			float originScale, float scale, int repeat, Object target,
			String callFunc) {
		// Like appear2, but the pulse is centred on originScale: originScale 2 and scale 0.5 step
		// through 2.5, 1.5 and then 2.
		CCScaleTo scaleTo = CCScaleTo.action(duration, originScale + scale);
		CCScaleTo scaleToReverse = CCScaleTo.action(duration,
				originScale - scale);
		CCScaleTo scaleToNormal = CCScaleTo.action(duration, originScale);

		CCSequence seq2 = CCSequence.actions(scaleTo, scaleToReverse,
				scaleToNormal);

		if (target == null) {
			// Only a negative repeat loops forever here, so a repeat of 0 takes the counted
			// branch, unlike scaleAndReverse. The endless branch skips the callback even when a
			// target is given.
			if (repeat < 0) {
				CCAction repeatAction = CCRepeatForever.action(seq2);
				sprite.runAction(repeatAction);
			} else {
				CCAction repeatAction = CCRepeat.action(seq2, repeat);
				sprite.runAction(repeatAction);
			}
		} else {
			if (repeat < 0) {
				CCAction repeatAction = CCRepeatForever.action(seq2);
				sprite.runAction(repeatAction);
			} else {
				CCRepeat repeatAction = CCRepeat.action(seq2, repeat);
				sprite.runAction(CCSequence.actions(repeatAction,
						CCCallFuncN.action(target, callFunc)));
			}
		}
	}

	public static void moveTo(CCSprite sprite, CGPoint pos, float duration,
			Object target, String methodName) {
		CCMoveTo moveTo = CCMoveTo.action(duration, pos);
		if (target == null) {
			sprite.runAction(moveTo);
		} else {
			sprite.runAction(CCSequence.actions(moveTo,
					CCCallFuncN.action(target, methodName)));
		}
	}

	public static void moveToDelay(CCSprite sprite, CGPoint pos, float duration,
			float delay, Object target, String methodName) {
		CCMoveTo moveTo = CCMoveTo.action(duration, pos);
		// The delay runs before the move, so the sprite stays put for delay seconds and then moves
		// over duration.
		CCDelayTime delayTime = CCDelayTime.action(delay);
		if (target == null) {
			sprite.runAction(CCSequence.actions(delayTime, moveTo));
		} else {
			sprite.runAction(CCSequence.actions(delayTime, moveTo,
					CCCallFuncN.action(target, methodName)));
		}
	}

	public static void rotateBy(CCNode sprite, float duration, int value,
			Object target, String methodName) {
		// The rotation is relative: value degrees are added to the current angle.
		CCRotateBy rotateBy = CCRotateBy.action(duration, value);
		if (target == null) {
			sprite.runAction(rotateBy);
		} else {
			sprite.runAction(CCSequence.actions(rotateBy,
					CCCallFuncN.action(target, methodName)));
		}
	}

	public static void rotateTo(CCNode sprite, float duration, float value,
			int repeat, Object target, String methodName) {
		CCRotateTo rotateTo = CCRotateTo.action(duration, value);
		CCRotateTo rotateBack = CCRotateTo.action(duration, sprite.getRotation());
		CCCallFuncN func = CCCallFuncN.action(target, methodName);
	}

	public static CCSprite swapSprite(CCSprite sprite, String fileName) {
		// The sprite keeps its current position, and the default overload below stops its running
		// actions.
		return swapSprite(sprite, fileName, sprite.getPositionRef());
	}

	public static CCSprite swapSprite(CCSprite sprite, String fileName,
			CGPoint pos) {
		return swapSprite(sprite, fileName, pos, true);
	}

	public static CCSprite swapSprite(CCSprite sprite, String fileName,
			CGPoint pos, boolean stopActions) {
		// Stopping first keeps actions already running, such as a move, from changing the sprite
		// after its image and position are reset.
		if (stopActions) {
			sprite.stopAllActions();
		}
		// The image is loaded through the shared texture cache.
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(
				fileName);
		return swapSpriteByTexture(sprite, texture, pos);
	}

	public static CCSprite swapSpriteByFrame(CCSprite sprite, String frameName) {

		CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache()
				.getSpriteFrame(frameName);
		CCTexture2D texture = frame.getTexture();
		// swapSpriteByTexture first sets the whole texture and keeps the current position. The
		// frame's rect is applied after it.
		swapSpriteByTexture(sprite, texture, sprite.getPositionRef());
		// The frame's own rect replaces the whole-texture rect, so only the frame shows.
		sprite.setTextureRect(frame.getRect());
		return sprite;
	}

	public static CCSprite swapSpriteByTexture(CCSprite sprite,
			CCTexture2D texture, CGPoint pos) {
		sprite.setTexture(texture);
		// The texture rect is reset to the full texture size, so a leftover rect from the previous
		// image cannot crop or stretch the new one.
		sprite.setTextureRect(CGRect.make(0, 0, texture.getWidth(),
				texture.getHeight()));
		sprite.setPosition(pos);
		return sprite;
	}

	public static CCSprite swapSpriteBySprite(CCSprite sprite, String fileName) {
		// A temporary sprite is built only to obtain the file's texture. The target sprite keeps
		// its position and its running actions.
		CCSprite curSprite = SpriteUtil.sprite(fileName, 0, 0);
		CCTexture2D texture = curSprite.getTexture();
		sprite.setTexture(texture);
		sprite.setTextureRect(CGRect.make(0, 0, texture.getWidth(),
				texture.getHeight()));
		return sprite;
	}

	public static CCAnimation getAnimation(String path, String frameName,
			String aniName, float delay, int frames) {
		CCSpriteFrameCache cache = CCSpriteFrameCache
				.sharedSpriteFrameCache();

		if (path != null) {
			// With a null path, only frames already in the shared cache are used.
			cache.addSpriteFrames(path);
		}

		CCAnimation animation = CCAnimation.animation(aniName, delay);
		for (int i = 0; i < frames; i++) {
			// frameName is a format pattern numbered from 1: "run%d.png" with frames 3 reads
			// run1.png, run2.png and run3.png.
			String func = String.format(frameName, i + 1);
			CCSpriteFrame spriteFrame = cache.getSpriteFrame(func);

			animation.addFrame(spriteFrame);
		}

		return animation;
	}

	public static CCAnimation getAnimationByIndex(String path, String frameName,
			String aniName, float delay, int frames, int index) {
		CCSpriteFrameCache cache = CCSpriteFrameCache
				.sharedSpriteFrameCache();

		if (path != null) {
			cache.addSpriteFrames(path);
		}

		CCAnimation animation = CCAnimation.animation(aniName, delay);
		// Frames are numbered from index: index 0 with frames 4 reads frames 0 to 3.
		for (int i = index; i < index + frames; i++) {
			String func = String.format(frameName, i);
			CCSpriteFrame spriteFrame = cache.getSpriteFrame(func);

			animation.addFrame(spriteFrame);
		}

		return animation;
	}

	public static CCSprite getAnimationSprite(String path, String frameName,
			String aniName, float delay, int frames) {
		CCSpriteFrameCache cache = CCSpriteFrameCache
				.sharedSpriteFrameCache();

		

		if (path != null) {
			cache.addSpriteFrames(path);
		}

		CCAnimation animation = CCAnimation.animation(aniName, delay);
		for (int i = 0; i < frames; i++) {
			String func = String.format(frameName, i + 1);
			CCSpriteFrame spriteFrame = cache.getSpriteFrame(func);

			animation.addFrame(spriteFrame);
		}
		// The sprite first shows frame 1, the first frame of the animation. addAnimation only
		// registers the animation on the sprite and does not start playing it.
		CCSprite sprite = CCSprite.sprite(cache.getSpriteFrame(String
				.format(frameName, 1)));
		sprite.addAnimation(animation);
		return sprite;
	}

	public static CCSprite getAnimationSpriteByIndex(String path,
			String frameName, String aniName, float delay, int frames,
			int startIndex) {
		CCSpriteFrameCache cache = CCSpriteFrameCache
				.sharedSpriteFrameCache();

		

		if (path != null) {
			cache.addSpriteFrames(path);
		}

		CCAnimation animation = CCAnimation.animation(aniName, delay);
		for (int i = startIndex; i < startIndex + frames; i++) {
			String func = String.format(frameName, i);
			CCSpriteFrame spriteFrame = cache.getSpriteFrame(func);

			animation.addFrame(spriteFrame);
		}
		// Logs the first frame name under the "cocos" tag before the sprite is built from that
		// same frame.
		Log.d("cocos", String.format(frameName, startIndex));
		// The initial frame is startIndex, which matches the first frame added to the animation.
		CCSprite sprite = CCSprite.sprite(cache.getSpriteFrame(String
				.format(frameName, startIndex)));
		sprite.addAnimation(animation);
		return sprite;
	}

	public static CCSprite addAnimationSprite(CCNode parent, String path,
			String frameName, String aniName, float delay, int frames) {
		CCSprite ani = getAnimationSprite(path, frameName, aniName, delay,
				frames);
		// The sprite is added with the parent's default z order and no tag.
		parent.addChild(ani);
		return ani;
	}

	public static CCSprite addAnimationSpriteByIndex(CCNode parent,
			String path, String frameName, String aniName, float delay,
			int frames, int startIndex) {
		CCSprite ani = getAnimationSpriteByIndex(path, frameName, aniName,
				delay, frames, startIndex);
		parent.addChild(ani);
		return ani;
	}

	public static CCSprite addAnimationSpriteByIndex(CCNode parent,
			String path, String frameName, String aniName, float delay,
			int frames, int startIndex, int z) {
		CCSprite ani = getAnimationSpriteByIndex(path, frameName, aniName,
				delay, frames, startIndex);
		// z sets the draw order among the parent's children.
		parent.addChild(ani, z);
		return ani;
	}

	public static final CCSprite sprite(final String fileName, final float x,
			final float y) {
		// Delegates with tag 0.
		return sprite(fileName, x, y, 0);
	}

	public static final CCSprite sprite(final String fileName, final float x,
			final float y, final int tag) {
		CCSprite s = CCSprite.sprite(fileName);
		s.setPosition(x, y);
		s.setTag(tag);
		return s;
	}

	public static final CCSprite sprite(final String fileName, final float x,
			final float y, final int tag, final int opacity) {
		CCSprite s = CCSprite.sprite(fileName);
		s.setPosition(x, y);
		s.setTag(tag);
		// opacity is applied after creation, so a sprite can start partly or fully transparent.
		s.setOpacity(opacity);
		return s;
	}

	public static final CCSprite sprite(CCSpriteFrame frame, final float x,
			final float y, final int tag) {
		CCSprite s = CCSprite.sprite(frame);
		s.setPosition(x, y);
		s.setTag(tag);

		return s;
	}

	public static final CCSprite spriteFromFrame(final String fileName,
			final float x, final float y, final int tag) {
		CCSpriteFrameCache cache = CCSpriteFrameCache.sharedSpriteFrameCache();

		// fileName is a key in the shared frame cache, so the frame must already be loaded there,
		// for example through a getAnimation path.
		CCSpriteFrame frame = cache.getSpriteFrame(fileName);

		return sprite(frame, x, y, tag);
	}

	public static final CCSprite addSpriteToNode(CCNode layer,
			String fileName, float x, float y, int tag, boolean visible) {
		CCSprite s = CCSprite.sprite(fileName);
		// Unlike the sprite helpers, x and y are converted into the layer's node space before use,
		// so they are given in world coordinates.
		CGPoint p = layer.convertToNodeSpace(x, y);
		s.setPosition(p);
		s.setTag(tag);
		s.setVisible(visible);
		layer.addChild(s);
		return s;
	}

	public static final CCSprite addSpriteToNode(CCNode layer,
			String fileName, float x, float y, int tag) {
		// Delegates with the sprite visible.
		return addSpriteToNode(layer, fileName, x, y, tag, true);
	}

	public static final CCSprite addSpriteToNode(CCNode layer,
			String fileName, float x, float y) {
		// Delegates with tag 0.
		return addSpriteToNode(layer, fileName, x, y, 0);
	}


}
