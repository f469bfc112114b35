// Stand-in for the cocos2d engine: a sprite. It remembers which texture (or sprite frame) it shows, the
// rect of it, and its opacity; its content size is that rect's size. It draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private String imageName;
	private int opacity = 255;

	protected CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(String path) {
		CCSprite s = new CCSprite();
		s.setTexture(CCTextureCache.sharedTextureCache().addImage(path));
		return s;
	}

	public static CCSprite sprite(CCSpriteFrame frame) {
		CCSprite s = new CCSprite();
		s.setDisplayFrame(frame);
		return s;
	}

	/** Shows the whole texture. */
	public void setTexture(CCTexture2D texture) {
		this.texture = texture;
		imageName = texture.getName();
		setTextureRect(CGRect.make(0, 0, texture.getWidth(), texture.getHeight()));
	}

	public CCTexture2D getTexture() {
		return texture;
	}

	/** Shows this part of the texture: the content size becomes the rect's size. */
	public void setTextureRect(CGRect rect) {
		setContentSize(rect.size.width, rect.size.height);
	}

	/** Shows the frame: its texture and rect; the image name becomes the frame's name. */
	public void setDisplayFrame(CCSpriteFrame frame) {
		texture = frame.getTexture();
		imageName = frame.getName();
		setTextureRect(frame.rect);
	}

	/** What the sprite shows: its texture's asset path, or the name of the frame it shows. */
	public String getImageName() {
		return imageName;
	}

	public int getOpacity() {
		return opacity;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	/** Nothing is kept: CCAnimate is what plays an animation. */
	public void addAnimation(CCAnimation animation) {
	}
}
