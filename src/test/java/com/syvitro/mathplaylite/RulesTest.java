/*
 * Checks the rules the screens rest on without driving any screen. Every level's questions are
 * solved by a small expression evaluator. Particle settings are read from a plist map and checked
 * by reflection. SpriteUtil's actions are stepped by hand through a node that records the action
 * it runs, and the hit-test gaps and random helper are checked at their edges. Tests that need the
 * engine call Play.start() first.
 */
package com.syvitro.mathplaylite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peldavio.cocos.util.CLTypesUtil;
import com.peldavio.cocos.util.MathUtil;
import com.peldavio.cocos.util.SpriteUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.particlesystem.CCParticleTest;
import org.cocos2d.particlesystem.CCQuadParticleSystem;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccBlendFunc;
import org.cocos2d.types.ccColor4F;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules the screens rest on: questions, particles from a plist, sprite helpers, hit tests, random numbers. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/** A question's arithmetic by the usual precedence, brackets first. */
	private static double eval(String s) {
		// Works by recursive descent over a shared cursor i: sum calls product, product calls
		// number, and number calls sum again inside brackets. For "2+3*4", sum gets 2, sees '+',
		// product reads 3*4 = 12, and the result is 14.
		return new Object() {
			int i;

			double sum() {
				double v = product();
				while (i < s.length() && (s.charAt(i) == '+' || s.charAt(i) == '-'))
					v += s.charAt(i++) == '+' ? product() : -product();
				return v;
			}

			double product() {
				double v = number();
				while (i < s.length() && (s.charAt(i) == '*' || s.charAt(i) == '/'))
					v = s.charAt(i++) == '*' ? v * number() : v / number();
				return v;
			}

			double number() {
				if (s.charAt(i) == '(') {
					i++;
					double v = sum();
					// Steps past the closing bracket where the inner sum stopped.
					i++;
					return v;
				}
				int from = i;
				while (i < s.length() && Character.isDigit(s.charAt(i)))
					i++;
				// Only digits, the four operators and brackets are read. Anything else, spaces or
				// a leading minus included, leaves an empty substring, and parseInt throws.
				return Integer.parseInt(s.substring(from, i));
			}
		}.sum();
	}

	@Test
	public void everyLevelsQuestionsHaveOneRightAnswerAndDistinctWrongOnes() {
		ApplicationData data = ApplicationData.getInstance();
		// Checks 7 stages × 18 levels × 100 draws = 12600 questions.
		for (int stage = 0; stage < 7; stage++)
			for (int level = 0; level < 18; level++)
				for (int draw = 0; draw < 100; draw++) {
					List<String> q = data.queReturn(stage, level, draw);
					String at = "stage " + stage + " level " + level + ": " + q;
					// Element 5 holds the zero-based index of the right choice, and the choices
					// sit at indexes 1-4. So "2" gives slot 3.
					int slot = 1 + Integer.parseInt(q.get(5));
					String que = q.get(0), right = q.get(slot);
					int type = ApplicationData.QueType[stage][level];
					// Type 3 questions skip the distinct-choice checks below, because their right
					// choice is a sign that eval cannot read.
					if (type == 3) {
						// "a op b?n": the sign comparing the exact value with n
						String[] sides = que.split("\\?");
						// For "3+4?8", v = 7 and n = 8, so the right choice must be "<".
						double v = eval(sides[0]), n = Integer.parseInt(sides[1]);
						assertTrue(at, v == Math.rint(v) && v > 0 && n > 0);
						assertEquals(at, v < n ? "<" : v > n ? ">" : "=", right);
						continue;
					}
					if (type == 2) // the answer shows; of the four expressions only the right one gives it
						for (int i = 1; i <= 4; i++)
							assertEquals(at, i == slot, eval(q.get(i)) == Integer.parseInt(que));
					else if (type == 1) // "a op ?=r"
						assertEquals(at, Integer.parseInt(que.split("=")[1]), eval(que.split("=")[0].replace("?", right)), 0);
					else
						assertEquals(at, Integer.parseInt(right), eval(que), 0);
					// Four distinct strings mean the wrong choices repeat neither each other nor
					// the right one.
					Set<String> choices = new HashSet<>(q.subList(1, 5));
					assertEquals(at, 4, choices.size());
					for (String c : choices)
						assertTrue(at, eval(c) > 0);
				}
	}

	/**
	 * getDeclaredField finds only fields declared on CCQuadParticleSystem itself, not on its
	 * superclasses.
	 */
	private static Object field(CCQuadParticleSystem ps, String name) throws Exception {
		Field f = CCQuadParticleSystem.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(ps);
	}

	@Test
	public void particlesTakeThePlistsValues() throws Exception {
		Play.start();
		// The numbers are Floats and blendFuncSource an Integer, the boxed types the plist parser
		// gives.
		HashMap<String, Object> plist = new HashMap<>();	// as the plist parser reads <real>, <integer> and <string>
		plist.put("maxParticles", 200f);
		plist.put("particleLifespan", 2.5f);
		plist.put("angle", 45f);
		plist.put("emitterType", 0f);
		plist.put("gravityx", -10f);
		plist.put("startColorRed", 0.5f);
		plist.put("blendFuncSource", 1);
		plist.put("textureFileName", "fire.png");
		CCParticleTest ps = CCParticleTest.particleWithPlist(plist);
		assertEquals(200, field(ps, "totalParticles"));
		assertEquals(45f, field(ps, "angle"));
		// The rate comes from the count over the lifespan: 200 / 2.5 = 80 per second.
		assertEquals(80f, field(ps, "emissionRate"));	// 200 particles over a 2.5 s life
		assertEquals(1, ((ccBlendFunc) field(ps, "blendFunc")).src);	// GL_ONE in place of additive blending
		assertEquals(-10f, ((CCQuadParticleSystem.ModeA) field(ps, "modeA")).gravity.x, 0);
		ccColor4F start = (ccColor4F) field(ps, "startColor");
		assertEquals(0.5f, start.r, 0);
		// A colour part missing from the plist stays 0.
		assertEquals(0f, start.a, 0);	// no startColorAlpha in the plist
	}

	/**
	 * The test keeps the last action the node ran so it can step it by hand without the director.
	 */
	private CCAction running;
	private int callbacks;

	/**
	 * SpriteUtil is given this object and the name "done". Each callback it makes bumps the
	 * counter here.
	 */
	public void done(Object node) {
		callbacks++;
	}

	private CCNode scaleAndReverse(int repeat, float seconds) {
		CCNode node = new CCNode() {
			@Override
			public CCAction runAction(CCAction action) {
				return running = super.runAction(action);
			}
		};
		SpriteUtil.scaleAndReverse(node, 0.5f, 1, 0.2f, 0.1f, repeat, this, "done");
		// Steps in 0.25 s ticks. For 1.75 s the loop runs t = 0 to 1.5, which is 7 steps.
		for (float t = 0; t < seconds; t += 0.25f)
			running.step(0.25f);
		return node;
	}

	@Test
	public void scaleAndReverseCountsItsCyclesOrRunsForever() {
		// Two 1 s cycles need 2 s, so after 1.75 s the callback has not run; the next 0.25 s step
		// ends it.
		CCNode counted = scaleAndReverse(2, 1.75f);	// each cycle: up to 1.2 and down to 0.9 in 1 s
		assertEquals(0, callbacks);
		running.step(0.25f);
		assertEquals(1, callbacks);
		assertTrue(running.isDone());
		assertEquals(0.9f, counted.getScale(), 1e-5);

		// A repeat of 0 never finishes. After 40 steps it is still running, and the count stays 1.
		scaleAndReverse(0, 10);
		assertFalse(running.isDone());
		assertEquals(1, callbacks);
	}

	@Test
	public void swapSpriteAndFrameAnimations() {
		Play.start();
		CCSprite sprite = SpriteUtil.sprite("fire.png", 10, 20);
		CCAction scale = sprite.runAction(CCScaleTo.action(1, 2));
		// The swap keeps the position, takes the new texture's size, and detaches the running
		// scale action.
		SpriteUtil.swapSprite(sprite, "game/countdown.png");
		assertEquals("game/countdown.png", sprite.getImageName());
		assertEquals(10, sprite.getPositionRef().x, 0);
		assertEquals(20, sprite.getPositionRef().y, 0);
		assertEquals(sprite.getTexture().getWidth(), sprite.getContentSize().width, 0);
		assertNull(scale.getTarget());

		// With these arguments the two frames come out as game_count1 then game_count2.
		List<CCSpriteFrame> frames = SpriteUtil.getAnimationByIndex("game/countdown.plist", "game_count%d.png", "count", 0.1f, 2, 1).frames();
		assertEquals("game_count1.png", frames.get(0).getName());
		assertEquals("game_count2.png", frames.get(1).getName());
		SpriteUtil.swapSpriteByFrame(sprite, "game_count1.png");
		assertEquals(160, sprite.getContentSize().width, 0);
	}

	@Test
	public void containsPointWithGapShrinksOrEnlargesACopy() {
		CGRect rect = CGRect.make(0, 0, 100, 50);
		// A fractional gap of 0.1 shrinks each side by 10 %, leaving x 10-90 and y 5-45. So x 9
		// and y 46 fall outside.
		assertTrue(CLTypesUtil.containsPointWithGap(rect, 10, 25, 0.1f));
		assertFalse(CLTypesUtil.containsPointWithGap(rect, 9, 25, 0.1f));
		assertFalse(CLTypesUtil.containsPointWithGap(rect, 50, 46, 0.1f));
		// Negative gaps of 10 and 5 enlarge the rect to x -10 to 110 and y -5 to 55.
		assertTrue(CLTypesUtil.containsPointWithGap(rect, -10, 55, -10, -5));
		assertFalse(CLTypesUtil.containsPointWithGap(rect, -11, 25, -10, -5));
		// The original rect is unchanged after the checks.
		assertEquals(0, rect.origin.x, 0);
		assertEquals(100, rect.size.width, 0);
	}

	@Test
	public void randStaysInRange() {
		try {
			assertEquals(0, MathUtil.rand(1));
			// Random.nextInt() may give Integer.MIN_VALUE, whose Math.abs is still negative
			MathUtil.random = new Random() {
				@Override
				protected int next(int bits) {
					return Integer.MIN_VALUE >>> (32 - bits);
				}
			};
			int r = MathUtil.rand(3);
			assertTrue("rand(3) gave " + r, r >= 0 && r < 3);
		} finally {
			// Sets the generator back to null however the assertions end, so the rigged one does
			// not reach other tests.
			MathUtil.random = null;
		}
	}

	@Test
	public void defaultScreenIsNotExtraLarge() {
		assertFalse(AdCatalogUtils.isExtraLargeScreen(RuntimeEnvironment.getApplication()));
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void xlargeScreenIsExtraLarge() {
		// The xlarge qualifier makes Robolectric report an extra-large screen layout.
		assertTrue(AdCatalogUtils.isExtraLargeScreen(RuntimeEnvironment.getApplication()));
	}
}
