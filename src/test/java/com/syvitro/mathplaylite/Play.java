package com.syvitro.mathplaylite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.peldavio.adver.AdverFactory;
import com.peldavio.cocos.CocosCommon;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs MathPlayActivity under Robolectric as a user meets it: the game clock on the main looper,
 * touches and keys through the activity's window, and a reading of what the screen shows. Used
 * by the launcher and the tests; it holds no game logic.
 */
public class Play {

	public final ActivityController<MathPlayActivity> controller;
	public final MathPlayActivity activity;

	private Play(ActivityController<MathPlayActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/**
	 * Launches the activity as a new process would: the engine, sound and app singletons of an
	 * earlier launch in this JVM are dropped; what the database holds on disk stays.
	 */
	public static Play start() {
		CCDirector.sharedDirector().end();
		SoundEngine.purgeSharedEngine();
		clear(ApplicationData.class);
		clear(DataBase.class);
		return new Play(Robolectric.buildActivity(MathPlayActivity.class).setup());
	}

	/** Starts the game and waits for the main menu to finish entering; a tap closes the start interstitial. */
	public static Play mainMenu() {
		return start().waitFor("MainLayer").run(0.6).tap(1, 1);
	}

	private static void clear(Class<?> singleton) {
		try {
			Field f = singleton.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the game clock for the given seconds, letting background work finish between frames. */
	public Play run(double seconds) {
		for (long ms = Math.round(seconds * 1000); ms > 0; ms -= 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms)));
			pause(1);
		}
		return this;
	}

	/** Runs the game clock until the condition holds, at most 10 s of real time. */
	public Play until(BooleanSupplier condition) {
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); pause(5)) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out; screen:\n" + screen());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		return this;
	}

	private static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The running layer's class, e.g. "MainLayer", or null while no scene runs. */
	public String layer() {
		CCNode scene = CCDirector.sharedDirector().getRunningScene();
		return scene == null || scene.getChildren().isEmpty() ? null
				: scene.getChildren().get(0).getClass().getSimpleName();
	}

	public Play waitFor(String layer) {
		return until(() -> layer.equals(layer()));
	}

	/** A tap at screen pixels, y downward. */
	public Play tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		return run(0.05);
	}

	/** A tap at a control's design position (480x800 layout, y upward) times the screen scale. */
	public Play tapDesign(float x, float y) {
		CocosCommon c = CocosCommon.getInstance();
		return tap(c.getResizeX(x), c.getScSize().height - c.getResizeY(y));
	}

	public Play drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++)
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		touch(MotionEvent.ACTION_UP, x2, y2);
		return run(0.05);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	public Play back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return run(0.05);
	}

	public AdverFactory banner() {
		ViewGroup main = activity.findViewById(R.id.id_layout_main);
		for (int i = 0; i < main.getChildCount(); i++)
			if (main.getChildAt(i) instanceof AdverFactory)
				return (AdverFactory) main.getChildAt(i);
		return null;
	}

	/** What the screen shows: layer, visible sprites and menu items, banner, overlays, sound. */
	public String screen() {
		StringBuilder out = new StringBuilder("== " + layer() + "\n");
		CCNode scene = CCDirector.sharedDirector().getRunningScene();
		if (scene != null)
			describe(scene, out);
		AdverFactory banner = banner();
		out.append("banner: ").append(banner == null || banner.getVisibility() != View.VISIBLE ? "hidden"
				: banner.getChildCount() == 0 ? "visible, empty" : "visible, " + banner.getChildAt(0).getClass().getName());
		out.append("\ncollection: ").append(activity.findViewById(R.id.id_collection_view).getVisibility() == View.VISIBLE
				? "visible" : "hidden");
		String cb = Chartboost.sharedChartboost().getShowing();
		out.append("\nchartboost: ").append(cb == null ? "none" : cb);
		SoundEngine sound = SoundEngine.sharedEngine();
		int bgm = sound.getBackgroundSound();
		out.append("\nsound: ").append(bgm == 0 ? "no music" : activity.getResources().getResourceEntryName(bgm)
				+ (sound.isBackgroundLooping() ? " (loop)" : ""))
				.append(sound.isPaused() ? ", paused" : "").append(sound.isMuted() ? ", muted" : "").append('\n');
		return out.toString();
	}

	private void describe(CCNode node, StringBuilder out) {
		for (CCNode child : node.getChildren()) {
			if (!child.getVisible())
				continue;
			String image = child instanceof CCMenuItemSprite ? "item " + current((CCMenuItemSprite) child)
					: child instanceof CCSprite ? "sprite " + ((CCSprite) child).getImageName() : null;
			if (image == null) {
				describe(child, out);
				continue;
			}
			CGPoint p = node.convertToWorldSpace(child.getPositionRef().x, child.getPositionRef().y);
			out.append(String.format("  %s at %.0f %.0f%n", image, p.x, CCDirector.sharedDirector().winSize().height - p.y));
			if (child instanceof CCSprite)
				describe(child, out);
		}
	}

	private static String current(CCMenuItemSprite item) {
		return (item.isSelected() ? item.getSelectedImage() : item.getNormalImage()).getImageName();
	}
}
