// Stand-in for the cocos2d engine: reads an XML plist from the app's assets. real -> Float, integer ->
// Integer, string -> String, true/false -> Boolean, array -> ArrayList, dict -> HashMap.
package org.cocos2d.utils;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCDirector;
import org.xmlpull.v1.XmlPullParser;

public class PlistParser {
	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> parse(String path) {
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(path)) {
			XmlPullParser p = Xml.newPullParser();
			p.setInput(in, null);
			p.nextTag();	// <plist>
			p.nextTag();	// the root <dict>
			return (HashMap<String, Object>) value(p);
		} catch (Exception e) {
			throw new RuntimeException("cannot read plist " + path, e);
		}
	}

	// the value whose start tag the parser is on; leaves the parser on its end tag
	private static Object value(XmlPullParser p) throws Exception {
		String tag = p.getName();
		switch (tag) {
		case "dict":
			HashMap<String, Object> map = new HashMap<>();
			while (p.nextTag() == XmlPullParser.START_TAG) {
				String key = p.nextText();
				p.nextTag();
				map.put(key, value(p));
			}
			return map;
		case "array":
			ArrayList<Object> list = new ArrayList<>();
			while (p.nextTag() == XmlPullParser.START_TAG)
				list.add(value(p));
			return list;
		case "true":
		case "false":
			p.nextTag();
			return tag.equals("true");
		case "real":
			return Float.parseFloat(p.nextText().trim());
		case "integer":
			return Integer.parseInt(p.nextText().trim());
		default:
			return p.nextText();
		}
	}
}
