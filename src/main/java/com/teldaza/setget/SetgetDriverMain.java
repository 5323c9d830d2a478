/*
 * Holds the parsed drivers feed: three channel strings, one image and the drivers, which a parser
 * adds through the list the getter returns.
 */
package com.teldaza.setget;

import java.util.ArrayList;

/**
 * The drivers details feed: channel values, its image and the drivers.
 */
public class SetgetDriverMain {

	private String title;
	private String link;
	private String description;
	/**
	 * Null until setmSetgetImages is called, so getmSetgetImages can return null.
	 */
	private SetgetImage mSetgetImages;
	/**
	 * Starts empty; the setter keeps the given list, not a copy.
	 */
	private ArrayList<SetgetDriversItem> mSetgetDriversItem = new ArrayList<SetgetDriversItem>();

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public SetgetImage getmSetgetImages() {
		return mSetgetImages;
	}

	public void setmSetgetImages(SetgetImage mSetgetImages) {
		this.mSetgetImages = mSetgetImages;
	}

	public ArrayList<SetgetDriversItem> getmSetgetDriversItem() {
		return mSetgetDriversItem;
	}

	public void setmSetgetDriversItem(ArrayList<SetgetDriversItem> mSetgetDriversItem) {
		this.mSetgetDriversItem = mSetgetDriversItem;
	}
}
