// Stand-in for the cocos2d engine: sprite frames read from frame plists in the app's assets.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;
import org.cocos2d.utils.PlistParser;

public class CCSpriteFrameCache {
	private static CCSpriteFrameCache shared;
	private final HashMap<String, CCSpriteFrame> frames = new HashMap<>();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		if (shared == null)
			shared = new CCSpriteFrameCache();
		return shared;
	}

	static void purge() {
		shared = null;
	}

	/**
	 * Reads {"frames": {name: {"frame": "{{x,y},{w,h}}"}}, "metadata": {"textureFileName": f}}. The texture is
	 * f in the plist's folder, or the plist's path with .png when there is none.
	 */
	@SuppressWarnings("unchecked")
	public void addSpriteFrames(String plist) {
		HashMap<String, Object> root = PlistParser.parse(plist);
		Map<String, Object> meta = (Map<String, Object>) root.get("metadata");
		String image = meta != null && meta.get("textureFileName") != null
				? plist.substring(0, plist.lastIndexOf('/') + 1) + meta.get("textureFileName")
				: plist.replaceFirst("\\.plist$", "") + ".png";
		CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(image);
		for (Map.Entry<String, Object> e : ((Map<String, Object>) root.get("frames")).entrySet()) {
			String[] v = ((String) ((Map<String, Object>) e.getValue()).get("frame")).replaceAll("[{}\\s]", "").split(",");
			CGRect rect = CGRect.make(Float.parseFloat(v[0]), Float.parseFloat(v[1]), Float.parseFloat(v[2]), Float.parseFloat(v[3]));
			frames.put(e.getKey(), new CCSpriteFrame(e.getKey(), texture, rect));
		}
	}

	public CCSpriteFrame getSpriteFrame(String name) {
		CCSpriteFrame f = frames.get(name);
		if (f == null)
			throw new IllegalArgumentException("no sprite frame named " + name);
		return f;
	}
}
