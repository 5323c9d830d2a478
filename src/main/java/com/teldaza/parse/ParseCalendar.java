package com.teldaza.parse;

import android.util.Xml;

import com.teldaza.setget.SetgetCalendarMain;
import com.teldaza.setget.SetgetCalenderDetails;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class will parse the calendar xml details of each round based on xml
 * pull parser.
 */
public class ParseCalendar {
	/**
	 * A null namespace in require() matches any namespace, which fits namespace processing being
	 * off.
	 */
	private final String ns = null;
	SetgetCalendarMain mSetgetCalendarMain;
	ArrayList<SetgetCalenderDetails> arrSetgetCalenderDetails;

	/**
	 * This method owns the stream and closes it in finally, whether parsing succeeds or throws.
	 */
	public SetgetCalendarMain parseXmlforMainFeed(InputStream in) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			// Skips the prolog and whitespace to the root start tag, which readFeed requires.
			parser.nextTag();
			return readFeed(parser);
		} finally {
			in.close();
		}

	}

	/**
	 * readfeed as mainfeed contains the f1calendar tag
	 */
	private SetgetCalendarMain readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, null, "f1calendar");
		mSetgetCalendarMain = new SetgetCalendarMain();
		String name;
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("info")) {
				mSetgetCalendarMain.setInfo(readInfo(parser));
			} else if (name.equals("competition")) {
				mSetgetCalendarMain.setCompetition(readCompetition(parser));
			} else if (name.equals("sport")) {
				mSetgetCalendarMain.setSport(readSport(parser));
			} else if (name.equals("language")) {
				mSetgetCalendarMain.setLanguage(readLanguage(parser));
			} else if (name.equals("details")) {
				// readDetails reads to the end of the document, so tags after details never reach
				// this loop.
				readDetails(parser);
			}

		}
		return mSetgetCalendarMain;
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
	 * reads the text of the competition tag
	 */
	private String readCompetition(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "competition");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "competition");
		return title;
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
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "language");
		return title;
	}

	/**
	 * methods for details tag objects, stores the rounds in the main object
	 * 
	 * @return always null
	 */
	private ArrayList<SetgetCalenderDetails> readDetails(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, null, "details");
		// Every round tag from here to the end of the document adds one entry; other tags are
		// skipped.
		arrSetgetCalenderDetails = new ArrayList<SetgetCalenderDetails>();
		String name;
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			SetgetCalenderDetails mSetgetCalenderDetails = new SetgetCalenderDetails();
			if (name.equals("round")) {
				// getAttributeValue returns null for an absent attribute, so missing fields stay
				// null.
				mSetgetCalenderDetails.setId(parser.getAttributeValue(null, "id"));
				mSetgetCalenderDetails.setCountry(parser.getAttributeValue(null, "country"));
				mSetgetCalenderDetails.setCircuit(parser.getAttributeValue(null, "circuit"));
				mSetgetCalenderDetails.setName(parser.getAttributeValue(null, "name"));
				mSetgetCalenderDetails.setRaceDate(parser.getAttributeValue(null, "raceDate"));
				arrSetgetCalenderDetails.add(mSetgetCalenderDetails);
			}

		}
		mSetgetCalendarMain.setArrSetgetCalenderDetails(arrSetgetCalenderDetails);
		return null;
	}

	/**
	 * parse the text from opening tag assuming it ends with "<\text>"
	 */
	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		// For an empty element the next event is already END_TAG, so "" is returned and the
		// caller's END_TAG check still passes.
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			// Moves to the closing tag so the caller's require(END_TAG) matches.
			parser.nextTag();
		}
		return result;
	}
}
