/*
 * Turns a race-results XML stream into one SetgetLastRaceMain holding header strings and a list of
 * per-driver SetgetLastRaceDetails. The public entry sets up a non-namespace pull parser, requires
 * results as the first element, and closes the stream whether parsing returns or throws. readFeed
 * walks start tags and hands each known header tag to a small reader built on readText. The
 * details tag passes control to readDetails, which reads driver attributes up to the end of the
 * document and stores the list on the shared main object, so header tags count only when they come
 * before details.
 */
package com.teldaza.parse;

import android.util.Xml;

import com.teldaza.setget.SetgetLastRaceDetails;
import com.teldaza.setget.SetgetLastRaceMain;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseLastRace {

	/**
	 * Created fresh by every readFeed call and filled in by readDetails, so readDetails must run
	 * only from inside readFeed.
	 */
	SetgetLastRaceMain mSetgetMainDriversF1Results;
	/**
	 * Replaced with a new list at each details tag; the main object keeps a reference to it.
	 */
	ArrayList<SetgetLastRaceDetails> mArrSetgetDriversF1Results;

	// We don't use namespaces
	private final String ns = null;

	/**
	 * The caller hands over the stream, which is closed on both return and exception; a null
	 * encoding in setInput lets the parser detect it from the document.
	 */
	public SetgetLastRaceMain parseXmlforDriverStanding(InputStream in) throws XmlPullParserException, IOException {

		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			// Moves past the prolog to the first start tag, which readFeed then requires.
			parser.nextTag();

			return readFeed(parser);
		} finally {
			in.close();
		}
	}

	// Reads the header fields and the details list of the results feed.
	private SetgetLastRaceMain readFeed(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Throws XmlPullParserException if the root element is not results.
		parser.require(XmlPullParser.START_TAG, null, "results");

		mSetgetMainDriversF1Results = new SetgetLastRaceMain();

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
				mSetgetMainDriversF1Results.setInfo(mInfo);
			} else if (tagname.equals("competition")) {
				String mCompetition = readCompetition(parser);
				mSetgetMainDriversF1Results.setCompetition(mCompetition);
			} else if (tagname.equals("sport")) {
				String mSport = readSport(parser);
				mSetgetMainDriversF1Results.setSport(mSport);

			} else if (tagname.equals("language")) {
				String mLanguage = readLanguage(parser);
				mSetgetMainDriversF1Results.setLanguage(mLanguage);

			} else if (tagname.equals("round")) {
				String mRound = readRound(parser);
				mSetgetMainDriversF1Results.setRound(mRound);

			} else if (tagname.equals("stage")) {
				String mStage = readStage(parser);
				mSetgetMainDriversF1Results.setStage(mStage);

			} else if (tagname.equals("datetime")) {
				String mDateTime = readDatetime(parser);
				mSetgetMainDriversF1Results.setDatetime(mDateTime);

			} else if (tagname.equals("details")) {
				// readDetails reads on to the end of the document, so tags after details are never
				// seen by this loop.
				readDetails(parser);
			}
			eventType = parser.next();
		}
		return mSetgetMainDriversF1Results;
	}

	// Processes info tags in the feed.
	private String readInfo(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		parser.require(XmlPullParser.START_TAG, ns, "info");
		// For <info>Race</info> readText returns Race and leaves the parser on the closing tag,
		// which the next line checks.
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "info");
		return title;
	}

	// Processes competition tags in the feed.
	private String readCompetition(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "competition");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "competition");
		return title;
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
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "language");
		return title;
	}

	// Processes round tags in the feed.
	private String readRound(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		parser.require(XmlPullParser.START_TAG, ns, "round");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "round");
		return title;
	}

	// Processes stage tags in the feed.
	private String readStage(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		parser.require(XmlPullParser.START_TAG, ns, "stage");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "stage");
		return title;
	}

	// Processes datetime tags in the feed.
	private String readDatetime(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "datetime");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "datetime");
		return title;
	}

	// Reads the driver entries following the details tag into the main object.
	private ArrayList<SetgetLastRaceDetails> readDetails(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		// Throws if the parser is not on a details start tag.
		parser.require(XmlPullParser.START_TAG, null, "details");
		mArrSetgetDriversF1Results = new ArrayList<SetgetLastRaceDetails>();

		int eventType = parser.next();
		while (eventType != XmlPullParser.END_DOCUMENT) {

			String tagname = "";

			if (parser.getEventType() == XmlPullParser.START_TAG) {
				tagname = parser.getName();

			} else {
				eventType = parser.next();
				continue;
			}

			// Built for every start tag, but only driver tags add it to the list.
			SetgetLastRaceDetails mSetgetDriversF1Results = new SetgetLastRaceDetails();

			// Each driver's values come from attributes rather than child text; getAttributeValue
			// gives null for any attribute the tag lacks.
			if (tagname.equals("driver")) {
				mSetgetDriversF1Results.setId(parser
						.getAttributeValue(null, "id"));

				mSetgetDriversF1Results.setFirstName(parser.getAttributeValue(
						null, "firstName"));
				mSetgetDriversF1Results.setLastName(parser.getAttributeValue(
						null, "lastName"));
				mSetgetDriversF1Results.setInitials(parser.getAttributeValue(
						null, "initials"));
				mSetgetDriversF1Results.setAbbreviation(parser
						.getAttributeValue(null, "abbreviation"));
				mSetgetDriversF1Results.setTeamId(parser.getAttributeValue(
						null, "teamId"));
				mSetgetDriversF1Results.setTeamName(parser.getAttributeValue(
						null, "teamName"));
				mSetgetDriversF1Results
						.setRank(parser.getAttributeValue(null, "rank"));
				mSetgetDriversF1Results.setGapToLeader(parser
						.getAttributeValue(null, "gapToLeader"));
				mSetgetDriversF1Results.setGapToCarInFront(parser
						.getAttributeValue(null, "gapToCarInFront"));
				mSetgetDriversF1Results.setPoints(parser.getAttributeValue(
						null, "points"));
				mSetgetDriversF1Results.setRaceTime(parser.getAttributeValue(
						null, "raceTime"));

				mArrSetgetDriversF1Results.add(mSetgetDriversF1Results);
			}

			eventType = parser.next();
		}

		// The list reaches the caller through the object readFeed created; readFeed does not use
		// this method's return value.
		mSetgetMainDriversF1Results
				.setmSetgetLastRaceDetails(mArrSetgetDriversF1Results);
		return null;
	}

	// Extracts the text value of the current tag.
	private String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// For an empty element, next() returns the end tag at once, so the result is an empty
		// string and the parser already sits where the caller's END_TAG check expects; if a child
		// tag comes instead of text, that check throws.
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

}
