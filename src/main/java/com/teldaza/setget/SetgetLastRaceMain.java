/*
 * Holds the parsed last race feed: seven header strings and the per-driver results, added through
 * the list the getter returns.
 */
package com.teldaza.setget;

import java.util.ArrayList;

/**
 * The last race results feed.
 */
public class SetgetLastRaceMain {

	private String info;
	private String competition;
	private String sport;
	private String language;
	/**
	 * Round and stage stay text, so "12" is not a number here and any ordering must parse it.
	 */
	private String round;
	private String stage;
	private String datetime;
	/**
	 * Starts empty; the setter keeps the given list itself, so changes the caller makes later show
	 * up here.
	 */
	private ArrayList<SetgetLastRaceDetails> mSetgetLastRaceDetails = new ArrayList<SetgetLastRaceDetails>();

	public void setInfo(String info) {
		this.info = info;
	}

	public void setCompetition(String competition) {
		this.competition = competition;
	}

	public void setSport(String sport) {
		this.sport = sport;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setRound(String round) {
		this.round = round;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}

	public ArrayList<SetgetLastRaceDetails> getmSetgetLastRaceDetails() {
		return mSetgetLastRaceDetails;
	}

	public void setmSetgetLastRaceDetails(ArrayList<SetgetLastRaceDetails> mSetgetLastRaceDetails) {
		this.mSetgetLastRaceDetails = mSetgetLastRaceDetails;
	}
}
