/*
 * Holds a parsed calendar feed: header strings and the rounds, which a parser fills by adding to
 * the list the getter returns.
 */
package com.teldaza.setget;

import java.util.ArrayList;

/**
 * One calendar feed: its header values and the rounds.
 */
public class SetgetCalendarMain {

	private String info;
	private String competition;
	private String sport;
	private String language;
	/**
	 * Starts empty, so a feed without rounds gives an empty list; the setter keeps the caller's
	 * list itself, not a copy.
	 */
	private ArrayList<SetgetCalenderDetails> arrSetgetCalenderDetails = new ArrayList<SetgetCalenderDetails>();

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

	public ArrayList<SetgetCalenderDetails> getArrSetgetCalenderDetails() {
		return arrSetgetCalenderDetails;
	}

	public void setArrSetgetCalenderDetails(ArrayList<SetgetCalenderDetails> arrSetgetCalenderDetails) {
		this.arrSetgetCalenderDetails = arrSetgetCalenderDetails;
	}
}
