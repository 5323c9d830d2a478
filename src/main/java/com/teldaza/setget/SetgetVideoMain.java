/*
 * Holds a parsed video feed as a list of items that starts empty; the setter keeps the given list
 * itself, not a copy.
 */
package com.teldaza.setget;

import java.util.ArrayList;

/**
 * A video feed: its videos.
 */
public class SetgetVideoMain {

	private ArrayList<SetgetVideoItem> mSetgetVideoItems = new ArrayList<SetgetVideoItem>();

	public ArrayList<SetgetVideoItem> getmSetgetVideoItems() {
		return mSetgetVideoItems;
	}

	public void setmSetgetVideoItems(ArrayList<SetgetVideoItem> mSetgetVideoItems) {
		this.mSetgetVideoItems = mSetgetVideoItems;
	}
}
