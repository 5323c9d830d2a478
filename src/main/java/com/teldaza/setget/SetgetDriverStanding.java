/*
 * Plain holder for one standings row, with every value kept as the feed's text, plus a selection
 * flag.
 */
package com.teldaza.setget;

/**
 * One row of the driver standings; selected marks the row shown in the detail page.
 */
public class SetgetDriverStanding {

	private String driverId;
	private String firstName;
	private String lastName;
	/**
	 * Points and rank stay text, so comparing them as strings misorders them: "10" sorts before
	 * "9"; parse them to compare as numbers.
	 */
	private String points;
	private String rank;
	private String teamId;
	private String teamName;
	/**
	 * False by default; nothing here keeps only one row selected, so whoever sets it must clear
	 * the others.
	 */
	private boolean selected;

	public String getDriverId() {
		return driverId;
	}

	public void setDriverId(String driverId) {
		this.driverId = driverId;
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

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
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

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
