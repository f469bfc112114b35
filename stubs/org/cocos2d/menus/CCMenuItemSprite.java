// Stand-in for the cocos2d engine: a menu item shown by a normal and a selected sprite (its children, at
// its origin). Activating it calls target.<selector>(Object sender) with the item as sender.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemSprite extends CCNode {
	private final CCSprite normalImage, selectedImage;
	private final Object target;
	private final String selector;
	private boolean selected;

	protected CCMenuItemSprite(CCSprite normal, CCSprite selected, Object target, String selector) {
		normalImage = normal;
		selectedImage = selected;
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
		for (CCSprite s : new CCSprite[] { normal, selected }) {
			s.setAnchorPoint(0, 0);
			s.setPosition(0, 0);
			if (s.getParent() != this)
				addChild(s);
		}
		select(false);
	}

	public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
		return new CCMenuItemSprite(normal, selected, target, selector);
	}

	public CCSprite getNormalImage() {
		return normalImage;
	}

	public CCSprite getSelectedImage() {
		return selectedImage;
	}

	public boolean isSelected() {
		return selected;
	}

	/** The normal image's size times that image's scale. */
	@Override
	public CGSize getContentSize() {
		CGSize s = normalImage.getContentSize();
		return CGSize.make(s.width * normalImage.getScale(), s.height * normalImage.getScale());
	}

	// shows the selected image while pressed, the normal one otherwise (one sprite may be both)
	void select(boolean on) {
		selected = on;
		normalImage.setVisible(!on || selectedImage == normalImage);
		selectedImage.setVisible(on || selectedImage == normalImage);
	}

	void activate() {
		try {
			target.getClass().getMethod(selector, Object.class).invoke(target, this);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("menu selector " + selector + "(Object) on " + target.getClass().getName(), e);
		}
	}
}
