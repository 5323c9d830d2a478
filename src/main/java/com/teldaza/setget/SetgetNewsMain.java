/*
 * Holds a parsed news feed: three channel strings, an image that may be null, and the items, added
 * through the list the getter returns.
 */
package com.teldaza.setget;

import java.util.ArrayList;

/**
 * A news feed: channel values, its image and the items.
 */
public class SetgetNewsMain {

	private String title;
	private String link;
	private String description;
	private SetgetImage mSetgetImages;
	/**
	 * Starts empty, so a feed without items reads as an empty list; the setter stores the given
	 * list itself, not a copy.
	 */
	private ArrayList<SetgetNewsItem> mSetgetNewsItems = new ArrayList<SetgetNewsItem>();

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setmSetgetImages(SetgetImage mSetgetImages) {
		this.mSetgetImages = mSetgetImages;
	}

	public ArrayList<SetgetNewsItem> getmSetgetNewsItems() {
		return mSetgetNewsItems;
	}

	public void setmSetgetNewsItems(ArrayList<SetgetNewsItem> mSetgetNewsItems) {
		this.mSetgetNewsItems = mSetgetNewsItems;
	}
}
