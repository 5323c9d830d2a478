/*
 * Turns a drivers XML feed, read with the Android pull parser, into a SetgetDriverMain.
 * parseXmlforMainFeed positions the parser on the root and hands it to readFeed, which walks start
 * tags under channel: title, link and description go onto the main object through the small read
 * helpers, image goes to readImage, and the first item hands control to readItem, which consumes
 * the rest of the document event by event. The object being built is kept in fields, so readImage
 * and readItem write into the one readFeed created.
 */
package com.teldaza.parse;

import android.util.Xml;

import com.teldaza.setget.SetgetDriverMain;
import com.teldaza.setget.SetgetDriversItem;
import com.teldaza.setget.SetgetImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * This class will parse the drivers xml details of each item based on xml
 * pull parser.
 */
public class ParseDrivers {
	/**
	 * A null namespace makes require check only the event type and tag name.
	 */
	private final String ns = null;
	private SetgetDriverMain mSetgetDriverMain;
	private ArrayList<SetgetDriversItem> arrSetgetDriversItem;
	private SetgetDriversItem mSetgetDriversItem;
	private SetgetImage mSetgeImage;

	public SetgetDriverMain parseXmlforMainFeed(InputStream in) throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			// Moves to the first start tag, skipping whitespace, so readFeed's require sees the
			// root element.
			parser.nextTag();
			return readFeed(parser);
		} finally {
			// The stream is closed whether parsing returns or throws, so callers must not read it
			// afterwards.
			in.close();
		}

	}

	/**
	 * readfeed as mainfeed contains description and channel tag
	 */
	private SetgetDriverMain readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, null, "channel");
		mSetgetDriverMain = new SetgetDriverMain();
		String name;
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("title")) {
				mSetgetDriverMain.setTitle(readTitle(parser));
			} else if (name.equals("link")) {
				mSetgetDriverMain.setLink(readLink(parser));
			} else if (name.equals("description")) {
				mSetgetDriverMain.setDescription(readDescription(parser));
			} else if (name.equals("image")) {
				// Image has its own title and link children; readImage consumes them up to the
				// image end tag so they are not read as the channel's title and link.
				readImage(parser);
			} else if (name.equals("item")) {
				// readItem runs to the end of the document, so tags after the first item are
				// handled there, not by this loop.
				readItem(parser);
			}

		}
		return mSetgetDriverMain;
	}

	/**
	 * method for image tag objects, stops at the image end tag
	 */
	private void readImage(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, null, "image");
		mSetgeImage = new SetgetImage();
		String name;
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			// Checked before the start-tag filter, which would otherwise skip the closing image
			// tag and run on into the channel.
			if (parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals("image")) {
				break;
			}
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			name = parser.getName();
			if (name.equals("title")) {
				mSetgeImage.setTitle(readTitle(parser));
			} else if (name.equals("link")) {
				mSetgeImage.setLink(readLink(parser));
			} else if (name.equals("url")) {
				mSetgeImage.setUrl(readURL(parser));
			}

		}
		mSetgetDriverMain.setmSetgetImages(mSetgeImage);
	}

	/**
	 * methods for item tag objects, reads all remaining items up to the end of
	 * the document
	 */
	private void readItem(XmlPullParser parser) throws XmlPullParserException, IOException {
		String tagname = null;
		// text holds the most recent character data; it is reset to an empty string only at end
		// tags.
		String text = null;
		try {
			arrSetgetDriversItem = new ArrayList<SetgetDriversItem>();
			// Starts from the current event, the item start tag readFeed stopped on, so the first
			// item object is created in the first pass.
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				tagname = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					// Each item start tag begins a new object; nested field tags are handled at
					// their end tags below.
					if (tagname.equalsIgnoreCase("item")) {
						mSetgetDriversItem = new SetgetDriversItem();
					}
					break;
				case XmlPullParser.TEXT:
					// Whitespace between tags is also a TEXT event, so an empty element such as
					// <guid></guid> receives whatever whitespace followed the previous end tag.
					text = parser.getText();
					break;
				case XmlPullParser.END_TAG:
					// Matching is case-insensitive here, unlike readFeed; the item is added when
					// its end tag arrives, after its fields were set.
					if (tagname.equalsIgnoreCase("item")) {
						arrSetgetDriversItem.add(mSetgetDriversItem);
					} else if (tagname.equalsIgnoreCase("guid")) {
						mSetgetDriversItem.setGuid(text);
					} else if (tagname.equalsIgnoreCase("link")) {
						mSetgetDriversItem.setLink(text);
					} else if (tagname.equalsIgnoreCase("title")) {
						mSetgetDriversItem.setTitle(text);
					} else if (tagname.equalsIgnoreCase("description")) {
						mSetgetDriversItem.setDescription(text);
					} else if (tagname.equalsIgnoreCase("pubDate")) {
						mSetgetDriversItem.setPubDate(text);
					} else if (tagname.equalsIgnoreCase("date")) {
						mSetgetDriversItem.setDate(text);
					} else if (tagname.equalsIgnoreCase("author")) {
						mSetgetDriversItem.setAuthor(text);
					} else if (tagname.equalsIgnoreCase("team")) {
						mSetgetDriversItem.setTeam(text);
					} else if (tagname.equalsIgnoreCase("drivers")) {
						mSetgetDriversItem.setDrivers(text);
					} else if (tagname.equalsIgnoreCase("chassis")) {
						mSetgetDriversItem.setChassis(text);
					} else if (tagname.equalsIgnoreCase("engine")) {
						mSetgetDriversItem.setEngine(text);
					} else if (tagname.equalsIgnoreCase("principal")) {
						mSetgetDriversItem.setPrincipal(text);
					} else if (tagname.equalsIgnoreCase("testdriver")) {
						mSetgetDriversItem.setTestdriver(text);
					} else if (tagname.equalsIgnoreCase("debut")) {
						mSetgetDriversItem.setDebut(text);
					} else if (tagname.equalsIgnoreCase("nation")) {
						mSetgetDriversItem.setNation(text);
					} else if (tagname.equalsIgnoreCase("number")) {
						mSetgetDriversItem.setNumber(text);
					} else if (tagname.equalsIgnoreCase("dob")) {
						mSetgetDriversItem.setDob(text);
					} else if (tagname.equalsIgnoreCase("placeob")) {
						mSetgetDriversItem.setPlaceob(text);
					} else if (tagname.equalsIgnoreCase("constructorchamp")) {
						mSetgetDriversItem.setConstructorchamp(text);
					} else if (tagname.equalsIgnoreCase("driverchamp")) {
						mSetgetDriversItem.setDriverchamp(text);
					} else if (tagname.equalsIgnoreCase("body")) {
						mSetgetDriversItem.setBody(text);
					} else if (tagname.equalsIgnoreCase("thumbnail_src")) {
						mSetgetDriversItem.setThumbnail_src(text);
					} else if (tagname.equalsIgnoreCase("thumbnail_featured_src")) {
						mSetgetDriversItem.setThumbnail_featured_src(text);
					}
					text = "";
					break;
				default:
					break;
				}
				eventType = parser.next();
			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
			// Rethrown after logging, so parseXmlforMainFeed still closes the stream and the
			// caller gets the exception.
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		// Stored even when empty; a parse or read error reaches the caller instead.
		mSetgetDriverMain.setmSetgetDriversItem(arrSetgetDriversItem);
	}

	/**
	 * reads the text of the title tag
	 */
	private String readTitle(XmlPullParser parser) throws XmlPullParserException, IOException {
		// For <title>A<b>x</b></title>, readText returns A and stops on the b start tag, so this
		// require throws.
		parser.require(XmlPullParser.START_TAG, ns, "title");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "title");
		return title;
	}

	/**
	 * reads the text of the link tag
	 */
	private String readLink(XmlPullParser parser) throws XmlPullParserException, IOException {

		parser.require(XmlPullParser.START_TAG, ns, "link");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "link");
		return title;

	}

	/**
	 * reads the text of the description tag
	 */
	private String readDescription(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "description");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "description");
		return title;
	}

	/**
	 * reads the text of the url tag
	 */
	private String readURL(XmlPullParser parser) throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "url");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "url");
		return title;
	}

	/**
	 * parse the text from opening tag assuming it ends with "<\text>"
	 */
	private String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
		String result = "";
		// For an empty element the next event is its end tag, so the result stays empty and the
		// parser rests on that end tag, as the caller's require expects.
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			// Advances to the end tag; nextTag throws if anything other than whitespace or a tag
			// follows.
			parser.nextTag();
		}
		return result;
	}
}
