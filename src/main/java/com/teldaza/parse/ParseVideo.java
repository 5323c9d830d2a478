/*
 * Turns a video RSS stream into a SetgetVideoMain in one pass over the parser events. Start tags
 * open an item, a media group or a media content entry, and text events hold the latest text. End
 * tags copy that text into the open item, or attach the finished group to it. The current item and
 * group live in fields between events, so one instance handles one stream at a time.
 */
package com.teldaza.parse;

import android.util.Xml;

import com.teldaza.setget.SetgetVideoItem;
import com.teldaza.setget.SetgetVideoMain;
import com.teldaza.setget.SetgetVideoMediaContent;
import com.teldaza.setget.SetgetVideoMediaGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a video RSS feed. Each item carries guid, title, description, defaultThumbnailUrl,
 * allowedCountries, workflowLabel and a media group whose media contents give url and bitrate.
 * Namespace prefixes are not processed, so tags are matched on the name after the colon.
 */
public class ParseVideo {

	private SetgetVideoMain mSetgetVideoMain;
	private SetgetVideoItem mSetgetVideoItem;
	private ArrayList<SetgetVideoMediaContent> arrMediaContents;

	public SetgetVideoMain parseXmlforMainFeed(InputStream in) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			// Positions the parser on the root tag; readFeed's loop starts from that event.
			parser.nextTag();
			return readFeed(parser);
		} finally {
			in.close();
		}
	}

	private SetgetVideoMain readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
		mSetgetVideoMain = new SetgetVideoMain();
		ArrayList<SetgetVideoItem> arrVideoItems = new ArrayList<SetgetVideoItem>();
		String text = null;
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			String tagname = localName(parser.getName());
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if (tagname.equals("item")) {
					mSetgetVideoItem = new SetgetVideoItem();
				} else if (tagname.equals("group")) {
					arrMediaContents = new ArrayList<SetgetVideoMediaContent>();
				} else if (tagname.equals("content") && arrMediaContents != null) {
					SetgetVideoMediaContent mContent = new SetgetVideoMediaContent();
					mContent.setUrl(parser.getAttributeValue(null, "url"));
					mContent.setBitrate(parser.getAttributeValue(null, "bitrate"));
					arrMediaContents.add(mContent);
				}
				// Cleared at each start tag, so an element with no text gets an empty string
				// rather than text left over from before.
				text = "";
				break;
			case XmlPullParser.TEXT:
				text = parser.getText();
				break;
			case XmlPullParser.END_TAG:
				// Channel tags before the first item have no item to fill.
				if (mSetgetVideoItem != null) {
					if (tagname.equals("item")) {
						arrVideoItems.add(mSetgetVideoItem);
						// Cleared after the item is added, so tags between items, and channel tags
						// after the last item, leave the finished item untouched.
						mSetgetVideoItem = null;
					} else if (tagname.equals("guid")) {
						mSetgetVideoItem.setGuid(text);
					} else if (tagname.equals("title")) {
						mSetgetVideoItem.setTitle(text);
					} else if (tagname.equals("description")) {
						mSetgetVideoItem.setDescription(text);
					} else if (tagname.equals("defaultThumbnailUrl")) {
						mSetgetVideoItem.setDefaultThumbnailUrl(text);
					} else if (tagname.equals("allowedCountries")) {
						mSetgetVideoItem.setAllowedCountry(text);
					} else if (tagname.equals("workflowLabel")) {
						mSetgetVideoItem.setWorkflowLabel(text);
					} else if (tagname.equals("group")) {
						SetgetVideoMediaGroup mGroup = new SetgetVideoMediaGroup();
						mGroup.setmVideoMediaContents(arrMediaContents);
						mSetgetVideoItem.setmSetgetVideoMediaGroup(mGroup);
						arrMediaContents = null;
					}
				}
				text = "";
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		mSetgetVideoMain.setmSetgetVideoItems(arrVideoItems);
		return mSetgetVideoMain;
	}

	/**
	 * Drops any prefix up to the first colon. media:content gives content, item with no colon
	 * stays item because indexOf returns -1, and a null name, as on text events, gives an empty
	 * string.
	 */
	static String localName(String name) {
		return name == null ? "" : name.substring(name.indexOf(':') + 1);
	}
}
