/*
 * Holds the parsed driver standings feed: four header strings and the rows, added by the parser
 * through the list the getter returns.
 */
package com.teldaza.setget;

import java.util.ArrayList;

/**
 * The driver standings feed.
 */
public class SetgetDriverStandingMain {

	private String info;
	private String datetime;
	private String sport;
	private String language;
	/**
	 * Starts empty and is never null unless null is passed to the setter, which keeps the given
	 * list rather than a copy.
	 */
	private ArrayList<SetgetDriverStanding> mSetgetDriverStandings = new ArrayList<SetgetDriverStanding>();

	public void setInfo(String info) {
		this.info = info;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public ArrayList<SetgetDriverStanding> getmSetgetDriverStandings() {
		return mSetgetDriverStandings;
	}

	public void setmSetgetDriverStandings(ArrayList<SetgetDriverStanding> mSetgetDriverStandings) {
		this.mSetgetDriverStandings = mSetgetDriverStandings;
	}
}
