/*
 * Holds the parsed team standings feed: four header strings and the rows, added through the list
 * the getter returns.
 */
package com.teldaza.setget;

import java.util.ArrayList;

/**
 * The team standings feed.
 */
public class SetgetTeamStandingMain {

	private String info;
	private String datetime;
	private String sport;
	private String language;
	/**
	 * Starts empty, so a feed without rows gives an empty list; the setter stores the given list,
	 * not a copy.
	 */
	private ArrayList<SetgetTeamStanding> mTeamStandingSetgets = new ArrayList<SetgetTeamStanding>();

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

	public ArrayList<SetgetTeamStanding> getmTeamStandingSetgets() {
		return mTeamStandingSetgets;
	}

	public void setmTeamStandingSetgets(ArrayList<SetgetTeamStanding> mTeamStandingSetgets) {
		this.mTeamStandingSetgets = mTeamStandingSetgets;
	}
}
