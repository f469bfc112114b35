// Stand-in for the cocos2d engine: a rectangle, origin at its bottom-left corner.
package org.cocos2d.types;

public class CGRect {
	public CGPoint origin = new CGPoint();
	public CGSize size = new CGSize();

	public static CGRect make(float x, float y, float w, float h) {
		CGRect r = new CGRect();
		r.origin.x = x;
		r.origin.y = y;
		r.size.width = w;
		r.size.height = h;
		return r;
	}

	public static CGRect make(CGRect r) {
		return make(r.origin.x, r.origin.y, r.size.width, r.size.height);
	}

	/**
	 * Right and top edges count as inside here, unlike cocos2d's containsPoint, which excludes
	 * them.
	 */
	public static boolean containsPoint(CGRect r, CGPoint p) {
		return r.contains(p.x, p.y);
	}

	public boolean contains(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}
}
