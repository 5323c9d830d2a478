/*
 * Holds the parsed teams feed: the channel link and the team items, which a parser adds through
 * the list the getter returns.
 */
package com.teldaza.setget;

import java.util.ArrayList;

/**
 * The teams details feed: the channel link and the teams.
 */
public class SetgetTeamsMain {

	private String link;
	/**
	 * Starts empty; the setter keeps the given list, not a copy.
	 */
	private ArrayList<SetgetTeamsItem> mArrTeamsItems = new ArrayList<SetgetTeamsItem>();

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public ArrayList<SetgetTeamsItem> getmArrTeamsItems() {
		return mArrTeamsItems;
	}

	public void setmArrTeamsItems(ArrayList<SetgetTeamsItem> mArrTeamsItems) {
		this.mArrTeamsItems = mArrTeamsItems;
	}
}
