// Stand-in for the cocos2d engine: the director. It runs the frame loop on the main looper (so Robolectric's
// looper clock drives the game), swaps scenes, and hands touches and keys to the layers of the running scene.
package org.cocos2d.nodes;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector shared;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = this::frame;
	private Activity activity;
	private CCScene running, finishing;	// finishing: the scene whose transition has not ended yet
	private float finishIn, interval = 1 / 60f;
	private boolean looping, paused;
	private long lastFrame;

	public static CCDirector sharedDirector() {
		if (shared == null)
			shared = new CCDirector();
		return shared;
	}

	/** The view's context becomes the activity, and the frame loop starts. */
	public void attachInView(CCGLSurfaceView view) {
		activity = (Activity) view.getContext();
		startLoop();
	}

	/** The GL view hands its activity on as soon as it is built on it. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	/** The display size in pixels (the system's display before attachInView). */
	public CGSize winSize() {
		DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
		if (activity != null) {
			dm = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		}
		return CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	public CGSize displaySize() {
		return winSize();
	}

	/** View pixels (y down) to GL space (y up). */
	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	/** Nothing is drawn, so the orientation and the FPS display are not kept. */
	public void setDeviceOrientation(int orientation) {
	}

	public void setDisplayFPS(boolean displayFPS) {
	}

	public void setAnimationInterval(float interval) {
		this.interval = interval;
	}

	// ---- scenes

	public CCScene getRunningScene() {
		return running;
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
	}

	/**
	 * Swaps at once: the old scene exits and the new one enters. It hears onEnterTransitionDidFinish at once,
	 * or, when it came in a CCFadeTransition, once the transition's duration of game time has passed.
	 */
	public void replaceScene(CCScene scene) {
		float wait = 0;
		if (scene instanceof CCFadeTransition) {
			wait = ((CCFadeTransition) scene).getDuration();
			scene = ((CCFadeTransition) scene).getInScene();
		}
		if (running != null)
			running.onExit();
		running = scene;
		finishing = null;
		scene.onEnter();
		if (running != scene)
			return;
		if (wait > 0) {
			finishing = scene;
			finishIn = wait;
		} else
			scene.onEnterTransitionDidFinish();
	}

	// ---- frame loop

	private void startLoop() {
		handler.removeCallbacks(frame);
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, Math.max(1, Math.round(interval * 1000)));
		looping = true;
	}

	private void stopLoop() {
		handler.removeCallbacks(frame);
		looping = false;
	}

	public void pause() {
		if (looping) {
			stopLoop();
			paused = true;
		}
	}

	public void resume() {
		if (paused) {
			paused = false;
			startLoop();
		}
	}

	/** Stops the loop, lets the running scene exit, empties the caches and drops this director. */
	public void end() {
		stopLoop();
		if (running != null)
			running.onExit();
		running = finishing = null;
		CCTextureCache.purge();
		CCSpriteFrameCache.purge();
		if (shared == this)
			shared = null;
	}

	// one frame: the elapsed game time goes to the transition, then to every running node of the scene
	private void frame() {
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		startLoop();
		if (finishing != null && (finishIn -= dt) <= 0) {
			CCScene s = finishing;
			finishing = null;
			s.onEnterTransitionDidFinish();
		}
		if (running == null)
			return;
		List<CCNode> nodes = new ArrayList<>();
		((CCNode) running).collect(nodes);
		for (CCNode n : nodes)
			if (n.running)
				n.tick(dt);
	}

	// ---- input

	/** From CCGLSurfaceView: to the touch-enabled layers, topmost first, until one returns true. */
	public boolean onTouchEvent(MotionEvent e) {
		int a = e.getActionMasked();
		if (a != MotionEvent.ACTION_DOWN && a != MotionEvent.ACTION_MOVE && a != MotionEvent.ACTION_UP
				&& a != MotionEvent.ACTION_CANCEL)
			return true;
		for (CCLayer l : layers(true))
			if (((CCNode) l).running && (a == MotionEvent.ACTION_DOWN ? l.ccTouchesBegan(e)
					: a == MotionEvent.ACTION_MOVE ? l.ccTouchesMoved(e) : l.ccTouchesEnded(e)))
				break;
		return true;
	}

	/** To the key-enabled layers, topmost first; true at the first that returns true. */
	public boolean onKeyDown(KeyEvent event) {
		for (CCLayer l : layers(false))
			if (((CCNode) l).running && l.ccKeyDown(event.getKeyCode(), event))
				return true;
		return false;
	}

	// the touch- or key-enabled layers of the running scene, in reverse draw order
	private List<CCLayer> layers(boolean touch) {
		List<CCNode> nodes = new ArrayList<>();
		if (running != null)
			((CCNode) running).collect(nodes);
		List<CCLayer> out = new ArrayList<>();
		for (int i = nodes.size() - 1; i >= 0; i--)
			if (nodes.get(i) instanceof CCLayer) {
				CCLayer l = (CCLayer) nodes.get(i);
				if (touch ? l.isTouchEnabled() : l.isKeyEnabled())
					out.add(l);
			}
		return out;
	}
}
