package com.teldaza.parse;

import android.util.Xml;

import com.teldaza.setget.SetgetDriverStanding;
import com.teldaza.setget.SetgetDriverStandingMain;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class will parse the driver standing xml details of each driver based
 * on xml pull parser.
 */
public class ParseDriverStanding {
	/**
	 * A null namespace in require() matches any namespace, since namespace processing is off.
	 */
	private final String ns = null;
	SetgetDriverStandingMain mSetgetMainDriverStanding;
	ArrayList<SetgetDriverStanding> mArrDriverStandings;

	/**
	 * This method owns the stream; finally closes it even when parsing throws.
	 */
	public SetgetDriverStandingMain parseXmlforDriverStanding(InputStream in) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			// Positions the parser on the root start tag before readFeed checks it.
			parser.nextTag();
			return readFeed(parser);
		} finally {
			in.close();
		}

	}

	/**
	 * readfeed as mainfeed contains the driverstandings tag
	 */
	private SetgetDriverStandingMain readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
		// Throws XmlPullParserException when the root element is not driverstandings.
		parser.require(XmlPullParser.START_TAG, null, "driverstandings");
		mSetgetMainDriverStanding = new SetgetDriverStandingMain();
		String name;
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("info")) {
				mSetgetMainDriverStanding.setInfo(readInfo(parser));
			} else if (name.equals("date-time")) {
				mSetgetMainDriverStanding.setDatetime(readDateTime(parser));
			} else if (name.equals("sport")) {
				mSetgetMainDriverStanding.setSport(readSport(parser));
			} else if (name.equals("language")) {
				mSetgetMainDriverStanding.setLanguage(readLanguage(parser));
			} else if (name.equals("details")) {
				// readDetails consumes the rest of the document, so details must follow info,
				// date-time, sport and language.
				readDetails(parser);
			}

		}
		return mSetgetMainDriverStanding;
	}

	/**
	 * reads the text of the info tag
	 */
	private String readInfo(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "info");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "info");
		return title;
	}

	/**
	 * reads the text of the date-time tag
	 */
	private String readDateTime(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "date-time");
		String link = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "date-time");
		return link;
	}

	/**
	 * reads the text of the sport tag
	 */
	private String readSport(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "sport");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "sport");
		return title;
	}

	/**
	 * reads the text of the language tag
	 */
	private String readLanguage(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "language");
		String link = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "language");
		return link;
	}

	/**
	 * methods for details tag objects, stores the standings in the main object
	 * 
	 * @return always null
	 */
	private ArrayList<SetgetDriverStanding> readDetails(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, null, "details");
		// Each driverstanding tag up to the end of the document adds one entry; other tags are
		// skipped.
		mArrDriverStandings = new ArrayList<SetgetDriverStanding>();
		String name;
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			SetgetDriverStanding mSetgetDriverStanding = new SetgetDriverStanding();
			if (name.equals("driverstanding")) {
				// Rank and points are kept as the raw attribute strings, null when absent.
				mSetgetDriverStanding.setDriverId(parser.getAttributeValue(null, "driverId"));
				mSetgetDriverStanding.setFirstName(parser.getAttributeValue(null, "firstName"));
				mSetgetDriverStanding.setLastName(parser.getAttributeValue(null, "lastName"));
				mSetgetDriverStanding.setTeamId(parser.getAttributeValue(null, "teamId"));
				mSetgetDriverStanding.setRank(parser.getAttributeValue(null, "rank"));
				mSetgetDriverStanding.setPoints(parser.getAttributeValue(null, "points"));
				mSetgetDriverStanding.setTeamName(parser.getAttributeValue(null, "teamName"));
				mArrDriverStandings.add(mSetgetDriverStanding);
			}

		}
		mSetgetMainDriverStanding.setmSetgetDriverStandings(mArrDriverStandings);
		return null;
	}

	/**
	 * parse the text from opening tag assuming it ends with "<\text>"
	 */
	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		// Stays "" for an element with no text, and the END_TAG check in the caller still holds.
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			// Leaves the parser on the closing tag the caller requires.
			parser.nextTag();
		}
		return result;
	}

}
