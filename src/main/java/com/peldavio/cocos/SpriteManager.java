package com.peldavio.cocos;

import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCSprite;

/**
 * Builds the layers' sprites and menu items from the asset images, at the screen scale.
 */
public class SpriteManager {

	private static SpriteManager instance;

	public static SpriteManager getInstance() {
		if (instance == null)
			instance = new SpriteManager();
		return instance;
	}

	/**
	 * A sprite of the asset image, shown at the screen scale.
	 */
	public CCSprite sprite(String path) {
		CCSprite s = CCSprite.sprite(path);
		s.setScale(CocosCommon.getInstance().getScaleX());
		return s;
	}

	/**
	 * The same at (x, y) with anchor (ax, ay); (0, 0, 0, 0) lays a background over the screen.
	 */
	public CCSprite sprite(String path, int x, int y, int ax, int ay) {
		CCSprite s = sprite(path);
		s.setPosition(x, y);
		s.setAnchorPoint(ax, ay);
		return s;
	}

	/**
	 * The image for the language: "a/b.png" with "ko" is "a/b-ko.png", a null language keeps the
	 * path. scaled is true for images added straight to a layer; false leaves the image unscaled
	 * for menuItemSprite, which scales the whole item.
	 */
	public CCSprite sprite(String path, String lang, boolean scaled) {
		if (lang != null) {
			int dot = path.lastIndexOf('.');
			path = path.substring(0, dot) + "-" + lang + path.substring(dot);
		}
		return scaled ? sprite(path) : CCSprite.sprite(path);
	}

	/**
	 * A menu item that calls target.selector(Object sender) when tapped, shown at the screen scale.
	 */
	public CCMenuItemSprite menuItemSprite(CCSprite normal, CCSprite selected, Object target, String selector) {
		CCMenuItemSprite item = CCMenuItemSprite.item(normal, selected, target, selector);
		item.setScale(CocosCommon.getInstance().getScaleX());
		return item;
	}
}
