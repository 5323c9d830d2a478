/*
 * Plain holder for one team standings row: four strings stored as given and a selection flag.
 */
package com.teldaza.setget;

/**
 * One row of the team standings; selected marks the row shown in the detail page.
 */
public class SetgetTeamStanding {

	private String teamId;
	/**
	 * Rank and points stay text, so "10" sorts before "9" as strings; parse them to order
	 * numerically.
	 */
	private String rank;
	private String points;
	private String teamName;
	/**
	 * False by default until setSelected is called.
	 */
	private boolean selected;

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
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
