/*
 * Parses an RSS-like XML stream, whose first element must be channel, into a SetgetNewsMain
 * holding the channel title, link, description, a SetgetImage and a list of SetgetNewsItem.
 * readFeed dispatches start tags: header tags go through readText-based readers, image through
 * readImage, which stops at the closing image tag, and the first item through readItem. readItem
 * then runs its own event loop that collects every remaining item up to the end of the document,
 * filling each field from the text seen before its end tag. The isAlexReview flag decides whether
 * thumbnail paths are kept as given or prefixed with the image link.
 */
package com.teldaza.parse;

import android.util.Xml;

import com.teldaza.setget.SetgetImage;
import com.teldaza.setget.SetgetNewsItem;
import com.teldaza.setget.SetgetNewsMain;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseNews {

	private SetgetNewsMain mSetgetNewsMain;
	private SetgetNewsItem mSetgetNewsItem;
	private ArrayList<SetgetNewsItem> arrSetgetNewItems;
	/**
	 * Set by readImage; for feeds without the flag, readItem prefixes thumbnail paths with its
	 * link, so the image element must come before the items.
	 */
	private SetgetImage mSetgeImage;
	/**
	 * Stored per call so readItem can read it.
	 */
	private boolean isAlexReview;

	// We don't use namespaces
	private final String ns = null;

	public SetgetNewsMain parseXmlforMainFeed(InputStream in,
			boolean isAlexReview) throws XmlPullParserException, IOException {
		try {
			this.isAlexReview = isAlexReview;
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, null);
			parser.nextTag();

			return readFeed(parser);
		} finally {
			in.close();
		}
	}

	// Reads the channel header, its image and its items.
	private SetgetNewsMain readFeed(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		// Throws unless channel is the first element, so a document rooted in any other element is
		// rejected.
		parser.require(XmlPullParser.START_TAG, null, "channel");

		mSetgetNewsMain = new SetgetNewsMain();

		int eventType = parser.next();

		while (eventType != XmlPullParser.END_DOCUMENT) {

			String tagname = "";

			if (parser.getEventType() == XmlPullParser.START_TAG) {
				tagname = parser.getName();
			} else {
				eventType = parser.next();
				continue;
			}
			if (tagname.equals("title")) {
				mSetgetNewsMain.setTitle(readTitle(parser));
			} else if (tagname.equals("link")) {

				mSetgetNewsMain.setLink(readLink(parser));

			} else if (tagname.equals("description")) {

				mSetgetNewsMain.setDescription(readDescription(parser));

			} else if (tagname.equals("image")) {

				readImage(parser);

			} else if (tagname.equals("item")) {
				// Reached only for the first item: readItem reads everything after it, so later
				// item tags are handled inside readItem.
				readItem(parser);
			}

			eventType = parser.next();
		}

		return mSetgetNewsMain;
	}

	// Processes image tags in the feed.
	private void readImage(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		parser.require(XmlPullParser.START_TAG, null, "image");
		mSetgeImage = new SetgetImage();
		int eventType = parser.next();

		while (eventType != XmlPullParser.END_DOCUMENT) {

			String tagname = "";
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				tagname = parser.getName();
			} else if (parser.getEventType() == XmlPullParser.END_TAG && parser.getName().equals("image")) {
				break;
			} else {
				eventType = parser.next();
				continue;
			}

			if (tagname.equals("title")) {
				mSetgeImage.setTitle(readTitle(parser));
			} else if (tagname.equals("link")) {

				mSetgeImage.setLink(readLink(parser));

			} else if (tagname.equals("url")) {

				mSetgeImage.setUrl(readURL(parser));
			}
			eventType = parser.next();
		}

		mSetgetNewsMain.setmSetgetImages(mSetgeImage);
	}

	private void readItem(XmlPullParser parser) throws XmlPullParserException,
			IOException {

		String text = null;
		// A new list per call; readFeed calls this once, so it ends up holding every item.
		arrSetgetNewItems = new ArrayList<SetgetNewsItem>();
		try {

			// Starts on the item start tag readFeed was on, so the first pass creates the first
			// item object.
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				String tagname = parser.getName();
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if (tagname.equalsIgnoreCase("item")) {

						mSetgetNewsItem = new SetgetNewsItem();
					}
					break;
				case XmlPullParser.TEXT:
					// Only the latest text event is kept; for <title>Race report</title>, text is
					// Race report when the title end tag arrives.
					text = parser.getText();
					break;
				case XmlPullParser.END_TAG:
					if (tagname.equalsIgnoreCase("item")) {

						arrSetgetNewItems.add(mSetgetNewsItem);

					} else if (tagname.equalsIgnoreCase("guid")) {

						mSetgetNewsItem.setGuid(text);

					} else if (tagname.equalsIgnoreCase("link")) {

						mSetgetNewsItem.setLink(text);

					} else if (tagname.equalsIgnoreCase("title")) {

						mSetgetNewsItem.setTitle(text);

					} else if (tagname.equalsIgnoreCase("description")) {

						mSetgetNewsItem.setDescription(text);

					} else if (tagname.equalsIgnoreCase("pubDate")) {

						mSetgetNewsItem.setPubDate(text);

					} else if (tagname.equalsIgnoreCase("date")) {

						mSetgetNewsItem.setDate(text);

					} else if (tagname.equalsIgnoreCase("author")) {

						mSetgetNewsItem.setAuthor(text);

					} else if (tagname.equalsIgnoreCase("body")) {

						mSetgetNewsItem.setBody(text);

					} else if (tagname.equalsIgnoreCase("thumbnail_src")) {

						// Without the flag, image link base/ and thumbnail text a.jpg give
						// base/a.jpg; with it, a.jpg is stored as given.
						if (isAlexReview) {
							mSetgetNewsItem.setThumbnail_src(text);
						} else {
							mSetgetNewsItem.setThumbnail_src(mSetgeImage
									.getLink() + text);

						}

					} else if (tagname
							.equalsIgnoreCase("thumbnail_featured_src")) {

						if (isAlexReview) {
							mSetgetNewsItem.setThumbnail_featured_src(text);
						} else {
							mSetgetNewsItem
									.setThumbnail_featured_src(mSetgeImage
											.getLink() + text);

						}
					}

					// Cleared after each end tag so an empty element gets an empty string rather
					// than the previous field's text.
					text = "";
					break;
				default:
					break;
				}

				eventType = parser.next();
			}

		} catch (XmlPullParserException e1) {

			// Parse and read errors end item parsing and reach the caller, so a cut feed is not
			// taken for a whole one.
			e1.printStackTrace();
			// Parse and read errors end item parsing and reach the caller, so a cut feed is not
			// taken for a whole one.
			throw e1;
		} catch (IOException e) {

			e.printStackTrace();
			throw e;
		}

		// Reached only after the loop hits the end of the document; an exception leaves the news
		// object without items.
		mSetgetNewsMain.setmSetgetNewsItems(arrSetgetNewItems);
	}

	/**
	 * Used for both the channel title and the image title; throws if the element holds a child tag
	 * instead of text.
	 */
	private String readTitle(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "title");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "title");
		return title;
	}

	// Processes link tags in the feed.
	private String readLink(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "link");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "link");
		return title;
	}

	// Processes description tags in the feed.
	private String readDescription(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		parser.require(XmlPullParser.START_TAG, ns, "description");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "description");
		return title;
	}

	// Processes url tags in the feed.
	private String readURL(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		parser.require(XmlPullParser.START_TAG, ns, "url");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "url");
		return title;
	}

	// Extracts the text value of the current tag.
	private String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// For an empty element, next() returns the end tag at once, giving an empty string with
		// the parser already on the tag the caller's check expects.
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

}
