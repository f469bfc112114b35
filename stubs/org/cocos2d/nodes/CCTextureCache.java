// Stand-in for the cocos2d engine: loads images from the app's assets, once per path. Only the PNG header
// is read (width and height from IHDR); a missing file throws, as on a phone.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static CCTextureCache shared;
	private final HashMap<String, CCTexture2D> textures = new HashMap<>();

	public static CCTextureCache sharedTextureCache() {
		if (shared == null)
			shared = new CCTextureCache();
		return shared;
	}

	static void purge() {
		shared = null;
	}

	public CCTexture2D addImage(String path) {
		CCTexture2D t = textures.get(path);
		if (t != null)
			return t;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
			byte[] head = new byte[24];
			new DataInputStream(in).readFully(head);
			if (!new String(head, 12, 4, StandardCharsets.US_ASCII).equals("IHDR"))
				throw new IOException("not a PNG");
			t = new CCTexture2D(path, readInt(head, 16), readInt(head, 20));
		} catch (IOException e) {
			throw new RuntimeException("cannot load image " + path, e);
		}
		textures.put(path, t);
		return t;
	}

	private static int readInt(byte[] b, int at) {
		return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
	}
}
