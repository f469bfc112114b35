// Stand-in for the cocos2d engine: a node of the scene tree. It keeps the tree and the node's state, runs its
// scheduled selectors and actions when the director ticks it, and draws nothing.
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	private final List<CCNode> children = new ArrayList<>();
	private final List<CCAction> actions = new ArrayList<>();
	private final LinkedHashMap<String, Timer> timers = new LinkedHashMap<>();
	private final boolean ignoreAnchor;
	private CCNode parent;
	private final CGPoint position = CGPoint.zero(), anchor = CGPoint.zero();
	private final CGSize size = new CGSize();
	private float scale = 1, rotation;
	private int tag = -1, zOrder;
	private boolean visible = true;
	boolean running;

	// a scheduled selector: name(float) is called every interval seconds of game time
	private static class Timer {
		final Method method;
		final float interval;
		float elapsed;

		Timer(Method method, float interval) {
			this.method = method;
			this.interval = interval;
		}
	}

	public CCNode() {
		this(false);
	}

	/** Layers, scenes and menus pass true: their position is their origin, whatever the anchor point. */
	protected CCNode(boolean ignoreAnchor) {
		this.ignoreAnchor = ignoreAnchor;
	}

	// ---- tree

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	/**
	 * Children stay in z order, then add order. As in the engine, a node that already has a parent
	 * can't be added again: the assertion fails where assertions run, else the node is listed twice.
	 */
	public void addChild(CCNode child, int z) {
		assert child.parent == null : "child already added. It can't be added again";
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
		child.parent = this;
		child.zOrder = z;
		if (running) {
			child.onEnter();
			child.onEnterTransitionDidFinish();
		}
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (!children.remove(child))
			return;
		if (running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	public void removeSelf() {
		if (parent != null)
			parent.removeChild(this, true);
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode c : children)
			if (c.tag == tag)
				return c;
		return null;
	}

	public List<CCNode> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public CCNode getParent() {
		return parent;
	}

	// stops the actions and selectors of this node and its children, as a removal with cleanup does
	private void cleanup() {
		stopAllActions();
		unscheduleAllSelectors();
		for (CCNode c : children)
			c.cleanup();
	}

	// ---- life cycle

	public void onEnter() {
		running = true;
		for (CCNode c : new ArrayList<>(children))
			c.onEnter();
	}

	public void onEnterTransitionDidFinish() {
		for (CCNode c : new ArrayList<>(children))
			c.onEnterTransitionDidFinish();
	}

	public void onExit() {
		for (CCNode c : new ArrayList<>(children))
			c.onExit();
		running = false;
	}

	// ---- state

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public CGPoint getPositionRef() {
		return position;
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchor.x = x;
		anchor.y = y;
	}

	public CGSize getContentSize() {
		return CGSize.make(size.width, size.height);
	}

	public void setContentSize(float w, float h) {
		size.width = w;
		size.height = h;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/** Kept as a number only: hit tests and conversions ignore it. */
	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	// ---- geometry (GL space, y up; rotation ignored)

	/** The node's box in its parent's space: position - anchor*size*scale, size*scale. */
	public CGRect getBoundingBox() {
		CGSize s = getContentSize();
		CGPoint o = toParent(0, 0);
		return CGRect.make(o.x, o.y, s.width * scale, s.height * scale);
	}

	// node space -> parent space
	private CGPoint toParent(float x, float y) {
		CGSize s = getContentSize();
		float ax = ignoreAnchor ? 0 : anchor.x * s.width, ay = ignoreAnchor ? 0 : anchor.y * s.height;
		return CGPoint.ccp(position.x + (x - ax) * scale, position.y + (y - ay) * scale);
	}

	public CGPoint convertToWorldSpace(float x, float y) {
		CGPoint p = toParent(x, y);
		return parent == null ? p : parent.convertToWorldSpace(p.x, p.y);
	}

	public CGPoint convertToNodeSpace(float x, float y) {
		CGPoint p = parent == null ? CGPoint.ccp(x, y) : parent.convertToNodeSpace(x, y);
		CGPoint o = toParent(0, 0);
		return CGPoint.ccp((p.x - o.x) / scale, (p.y - o.y) / scale);
	}

	// ---- actions

	public CCAction runAction(CCAction action) {
		action.startWithTarget(this);
		actions.add(action);
		return action;
	}

	public void stopAction(int tag) {
		for (CCAction a : actions)
			if (a.getTag() == tag) {
				actions.remove(a);
				a.stop();
				return;
			}
	}

	public void stopAllActions() {
		List<CCAction> all = new ArrayList<>(actions);
		actions.clear();
		for (CCAction a : all)
			a.stop();
	}

	// ---- scheduler

	/** Calls the public method name(float dt) of this node every interval seconds (0 = every frame). */
	public void schedule(String name, float interval) {
		try {
			timers.put(name, new Timer(getClass().getMethod(name, float.class), interval));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no selector " + name + "(float) on " + getClass().getName(), e);
		}
	}

	public void unschedule(String name) {
		timers.remove(name);
	}

	public void unscheduleAllSelectors() {
		timers.clear();
	}

	// one frame of game time: due selectors, then actions (called by the director on running nodes)
	void tick(float dt) {
		for (Timer t : new ArrayList<>(timers.values())) {
			if (!running || !timers.containsValue(t))
				continue;
			t.elapsed += dt;
			if (t.elapsed < t.interval)
				continue;
			float e = t.elapsed;
			t.elapsed = t.interval > 0 ? t.elapsed - t.interval : 0;
			try {
				t.method.invoke(this, e);
			} catch (ReflectiveOperationException ex) {
				throw new RuntimeException("selector " + t.method.getName() + " failed", ex);
			}
		}
		for (CCAction a : new ArrayList<>(actions)) {
			if (!running || !actions.contains(a))
				continue;
			a.step(dt);
			if (a.isDone())
				actions.remove(a);
		}
	}

	// this node and its subtree, parents before children, children in z order
	void collect(List<CCNode> out) {
		out.add(this);
		for (CCNode c : children)
			c.collect(out);
	}
}
