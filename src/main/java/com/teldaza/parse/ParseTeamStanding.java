/*
 * Parses a team-standings XML stream, whose first element must be teamstandings, into a
 * SetgetTeamStandingMain with header strings and a list of SetgetTeamStanding. The public entry
 * configures a non-namespace pull parser and closes the stream on both return and exception.
 * readFeed passes info, date-time, sport and language to text readers and hands details to
 * readDetails. readDetails reads teamstanding attributes up to the end of the document and
 * attaches the list to the shared main object, so header tags count only when they precede
 * details.
 */
package com.teldaza.parse;

import android.util.Xml;

import com.teldaza.setget.SetgetTeamStanding;
import com.teldaza.setget.SetgetTeamStandingMain;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseTeamStanding {

	/**
	 * Rebuilt at each details tag and attached to the main object by readDetails.
	 */
	ArrayList<SetgetTeamStanding> mArrTeamStandingSetgets;
	/**
	 * Created by readFeed; readDetails writes into it, so it must exist first.
	 */
	SetgetTeamStandingMain mTeamStandingsMainSetget;

	// We don't use namespaces
	private final String ns = null;

	public SetgetTeamStandingMain parseXmlforTeamStanding(InputStream in)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			// Skips the prolog to the root start tag that readFeed requires.
			parser.nextTag();
			return readFeed(parser);
		} finally {
			in.close();
		}
	}

	// Reads the header fields and the details list of the team standings feed.
	private SetgetTeamStandingMain readFeed(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		// Throws XmlPullParserException if the root element is not teamstandings.
		parser.require(XmlPullParser.START_TAG, null, "teamstandings");

		mTeamStandingsMainSetget = new SetgetTeamStandingMain();

		int eventType = parser.next();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			String tagname = "";
			// Only start tags are dispatched; end tags, text and other events are skipped.
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				tagname = parser.getName();
			} else {
				eventType = parser.next();
				continue;
			}
			if (tagname.equals("info")) {

				String mInfo = readInfo(parser);
				mTeamStandingsMainSetget.setInfo(mInfo);

			} else if (tagname.equals("date-time")) {
				// This feed's tag is date-time with a hyphen, unlike datetime in the race-results
				// feed.
				String mDateTime = readDateTime(parser);
				mTeamStandingsMainSetget.setDatetime(mDateTime);

			} else if (tagname.equals("sport")) {
				String mSport = readSport(parser);
				mTeamStandingsMainSetget.setSport(mSport);
				
			} else if (tagname.equals("language")) {
				String mLanguage = readLanguage(parser);
				mTeamStandingsMainSetget.setLanguage(mLanguage);

			} else if (tagname.equals("details")) {
				// readDetails reads on to the end of the document, so tags after details are never
				// seen by this loop.
				readDetails(parser);
			}

			eventType = parser.next();

		}
		return mTeamStandingsMainSetget;
	}

	// Processes info tags in the feed.
	private String readInfo(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		parser.require(XmlPullParser.START_TAG, ns, "info");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "info");
		return title;
	}

	// Processes date-time tags in the feed.
	private String readDateTime(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "date-time");
		String link = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "date-time");
		return link;
	}

	// Processes sport tags in the feed.
	private String readSport(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		parser.require(XmlPullParser.START_TAG, ns, "sport");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "sport");
		return title;
	}

	// Processes language tags in the feed.
	private String readLanguage(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "language");
		String link = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "language");
		return link;
	}

	// Reads the team entries following the details tag into the main object.
	private ArrayList<SetgetTeamStanding> readDetails(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		parser.require(XmlPullParser.START_TAG, null, "details");

		mArrTeamStandingSetgets = new ArrayList<SetgetTeamStanding>();

		int eventType = parser.next();

		while (eventType != XmlPullParser.END_DOCUMENT) {
			String tagname = "";

			if (parser.getEventType() == XmlPullParser.START_TAG) {
				tagname = parser.getName();

			} else {
				eventType = parser.next();
				continue;
			}

			// Built for every start tag, but only teamstanding tags add it to the list.
			SetgetTeamStanding mTeamStandingSetget = new SetgetTeamStanding();

			if (tagname.equals("teamstanding")) {

				// Each team's values come from attributes; getAttributeValue gives null for any
				// attribute the tag lacks.
				mTeamStandingSetget.setTeamId(parser.getAttributeValue(null,
						"teamId"));
				mTeamStandingSetget.setRank(parser.getAttributeValue(null,
						"rank"));
				mTeamStandingSetget.setPoints(parser.getAttributeValue(null,
						"points"));
				mTeamStandingSetget.setTeamName(parser.getAttributeValue(null,
						"teamName"));
				mArrTeamStandingSetgets.add(mTeamStandingSetget);
			}

			eventType = parser.next();
		}

		// The list reaches the caller through the object readFeed created; readFeed does not use
		// this method's return value.
		mTeamStandingsMainSetget.setmTeamStandingSetgets(mArrTeamStandingSetgets);

		return null;
	}

	// Extracts the text value of the current tag.
	private String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// For <sport>F1</sport> the result is F1 with the parser left on the closing tag; an empty
		// element gives an empty string.
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

}
