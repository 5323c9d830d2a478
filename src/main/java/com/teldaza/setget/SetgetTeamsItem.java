/*
 * Plain holder for one team item: eleven strings stored as given, each null until its setter runs,
 * with no checks.
 */
package com.teldaza.setget;

/**
 * One team of the teams details feed.
 */
public class SetgetTeamsItem {

	private String title;
	private String team;
	private String nation;
	private String principal;
	/**
	 * Drivers is a single string; nothing here splits it into separate names.
	 */
	private String drivers;
	/**
	 * Like principal, the test driver is plain text with no link to any driver item.
	 */
	private String testdriver;
	private String chassis;
	private String engine;
	/**
	 * body holds the item's text as given; no markup is stripped or changed here.
	 */
	private String body;
	/**
	 * The plain and featured thumbnail sources are independent; neither falls back to the other,
	 * so readers must handle either being null.
	 */
	private String thumbnail_src;
	private String thumbnail_featured_src;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getDrivers() {
		return drivers;
	}

	public void setDrivers(String drivers) {
		this.drivers = drivers;
	}

	public String getTestdriver() {
		return testdriver;
	}

	public void setTestdriver(String testdriver) {
		this.testdriver = testdriver;
	}

	public String getChassis() {
		return chassis;
	}

	public void setChassis(String chassis) {
		this.chassis = chassis;
	}

	public String getEngine() {
		return engine;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getThumbnail_src() {
		return thumbnail_src;
	}

	public void setThumbnail_src(String thumbnail_src) {
		this.thumbnail_src = thumbnail_src;
	}

	public String getThumbnail_featured_src() {
		return thumbnail_featured_src;
	}

	public void setThumbnail_featured_src(String thumbnail_featured_src) {
		this.thumbnail_featured_src = thumbnail_featured_src;
	}
}
