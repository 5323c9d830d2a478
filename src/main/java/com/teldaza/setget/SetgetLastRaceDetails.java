/*
 * Plain holder for one driver's result in a race, with all twelve values kept as the feed's text.
 */
package com.teldaza.setget;

/**
 * One driver in the last race results.
 */
public class SetgetLastRaceDetails {

	/**
	 * id identifies the driver while teamId and teamName describe the team; both ids are text, not
	 * numbers.
	 */
	private String id;
	private String firstName;
	private String lastName;
	/**
	 * Initials and abbreviation are separate short forms stored side by side; neither is derived
	 * from firstName or lastName here.
	 */
	private String initials;
	private String abbreviation;
	private String teamId;
	private String teamName;
	/**
	 * Rank stays text, so sorting rows as strings puts "10" before "2"; parse it to order
	 * numerically.
	 */
	private String rank;
	/**
	 * Both gaps stay in whatever form the feed sends and are never parsed or computed here, so
	 * callers format or compare them themselves.
	 */
	private String gapToLeader;
	private String gapToCarInFront;
	private String points;
	private String raceTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getGapToLeader() {
		return gapToLeader;
	}

	public void setGapToLeader(String gapToLeader) {
		this.gapToLeader = gapToLeader;
	}

	public String getGapToCarInFront() {
		return gapToCarInFront;
	}

	public void setGapToCarInFront(String gapToCarInFront) {
		this.gapToCarInFront = gapToCarInFront;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getRaceTime() {
		return raceTime;
	}

	public void setRaceTime(String raceTime) {
		this.raceTime = raceTime;
	}
}
