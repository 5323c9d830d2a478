/*
 * Pulls the url attribute of every content start tag, at any depth, out of an XML stream, and
 * always closes the stream, even when parsing throws.
 */
package com.teldaza.parse;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads one video's link feed and returns the url of each media content, in document order.
 */
public class ParseVideoURL {

	/**
	 * Returns an empty list when no matching tag has a url; a tag without the attribute is skipped
	 * rather than added as null.
	 */
	public ArrayList<String> parseXmlforMainFeed(InputStream in) throws XmlPullParserException, IOException {
		ArrayList<String> urls = new ArrayList<String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG
						&& ParseVideo.localName(parser.getName()).equals("content")
						&& parser.getAttributeValue(null, "url") != null) {
					urls.add(parser.getAttributeValue(null, "url"));
				}
			}
			return urls;
		} finally {
			in.close();
		}
	}
}
