/*
 * Turns a teams XML feed into a SetgetTeamsMain. parseXmlforMainFeed sets up the pull parser and
 * hands it to readFeed, which requires the root element to be channel, keeps its link and passes
 * control to readItem at the first item. readItem collects every item to the end of the document
 * and stores the list on the same SetgetTeamsMain. That object is held in a field, so one instance
 * parses one stream at a time.
 */
package com.teldaza.parse;

import android.util.Xml;

import com.teldaza.setget.SetgetTeamsItem;
import com.teldaza.setget.SetgetTeamsMain;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class will parse the teams xml details of each item based on xml
 * pull parser, the twin of ParseDrivers.
 */
public class ParseTeams {
	private final String ns = null;
	private SetgetTeamsMain mSetgetTeamsMain;
	private ArrayList<SetgetTeamsItem> arrSetgetTeamsItem;
	private SetgetTeamsItem mSetgetTeamsItem;

	/**
	 * This method owns the stream and closes it in finally on success or failure.
	 */
	public SetgetTeamsMain parseXmlforMainFeed(InputStream in) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			// A null encoding lets the parser detect it from the document. nextTag then moves to
			// the root element so readFeed can check it.
			parser.setInput(in, null);
			parser.nextTag();
			return readFeed(parser);
		} finally {
			in.close();
		}
	}

	/**
	 * readfeed as mainfeed contains the channel tag; items come after the channel link
	 */
	private SetgetTeamsMain readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Throws XmlPullParserException when the root is not channel; the null namespace accepts
		// any.
		parser.require(XmlPullParser.START_TAG, null, "channel");
		mSetgetTeamsMain = new SetgetTeamsMain();
		String name;
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			// Only a link that comes before the first item reaches this branch.
			if (name.equals("link")) {
				mSetgetTeamsMain.setLink(readLink(parser));
			} else if (name.equals("item")) {
				// readItem runs to the end of the document.
				readItem(parser);
			}
		}
		return mSetgetTeamsMain;
	}

	/**
	 * methods for item tag objects, reads all remaining items up to the end of
	 * the document
	 */
	private void readItem(XmlPullParser parser) throws XmlPullParserException, IOException {
		String tagname = null;
		String text = null;
		arrSetgetTeamsItem = new ArrayList<SetgetTeamsItem>();
		// Starts from the current event, the item start tag, so the first item object is created
		// before the loop advances.
		int eventType = parser.getEventType();
		while (eventType != XmlPullParser.END_DOCUMENT) {
			tagname = parser.getName();
			switch (eventType) {
			case XmlPullParser.START_TAG:
				if (tagname.equalsIgnoreCase("item")) {
					mSetgetTeamsItem = new SetgetTeamsItem();
				}
				break;
			case XmlPullParser.TEXT:
				// Only the latest text event is kept; the END_TAG case below assigns it to the
				// field named by the closing tag.
				text = parser.getText();
				break;
			case XmlPullParser.END_TAG:
				// Tag names are compared ignoring case, so Title or TITLE also fills the title.
				if (tagname.equalsIgnoreCase("item")) {
					arrSetgetTeamsItem.add(mSetgetTeamsItem);
				} else if (tagname.equalsIgnoreCase("title")) {
					mSetgetTeamsItem.setTitle(text);
				} else if (tagname.equalsIgnoreCase("team")) {
					mSetgetTeamsItem.setTeam(text);
				} else if (tagname.equalsIgnoreCase("nation")) {
					mSetgetTeamsItem.setNation(text);
				} else if (tagname.equalsIgnoreCase("principal")) {
					mSetgetTeamsItem.setPrincipal(text);
				} else if (tagname.equalsIgnoreCase("drivers")) {
					mSetgetTeamsItem.setDrivers(text);
				} else if (tagname.equalsIgnoreCase("testdriver")) {
					mSetgetTeamsItem.setTestdriver(text);
				} else if (tagname.equalsIgnoreCase("chassis")) {
					mSetgetTeamsItem.setChassis(text);
				} else if (tagname.equalsIgnoreCase("engine")) {
					mSetgetTeamsItem.setEngine(text);
				} else if (tagname.equalsIgnoreCase("body")) {
					mSetgetTeamsItem.setBody(text);
				} else if (tagname.equalsIgnoreCase("thumbnail_src")) {
					mSetgetTeamsItem.setThumbnail_src(text);
				} else if (tagname.equalsIgnoreCase("thumbnail_featured_src")) {
					mSetgetTeamsItem.setThumbnail_featured_src(text);
				}
				// Reset after every closing tag, so one field's text is not handed to the next
				// closing tag.
				text = "";
				break;
			default:
				break;
			}
			eventType = parser.next();
		}
		// The list is stored even when no item was closed, giving an empty list rather than null.
		mSetgetTeamsMain.setmArrTeamsItems(arrSetgetTeamsItem);
	}

	/**
	 * reads the text of the link tag
	 */
	private String readLink(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "link");
		String link = "";
		// For an empty link element the next event is END_TAG, so the empty string is returned;
		// require then confirms the parser stands on the closing link tag.
		if (parser.next() == XmlPullParser.TEXT) {
			link = parser.getText();
			parser.nextTag();
		}
		parser.require(XmlPullParser.END_TAG, ns, "link");
		return link;
	}
}
