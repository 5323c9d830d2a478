/*
 * Plain holder for one driver item: twenty-three string fields, each null until its setter runs,
 * with no checks or conversion on any value.
 */
package com.teldaza.setget;

/**
 * One driver of the drivers details feed.
 */
public class SetgetDriversItem {

	private String title;
	/**
	 * body and description are separate fields stored independently, so setting one never fills
	 * the other.
	 */
	private String body;
	private String nation;
	/**
	 * Date of birth stays the feed's raw text; no format is checked or enforced here.
	 */
	private String dob;
	private String placeob;
	/**
	 * A value such as "2" stays text and is not turned into a number, so arithmetic needs parsing
	 * first.
	 */
	private String driverchamp;
	/**
	 * The two thumbnail sources are held apart; neither falls back to the other when null, so
	 * callers choose which to use and handle a missing one.
	 */
	private String thumbnail_src;
	private String thumbnail_featured_src;
	private String team;
	/**
	 * Along with link and pubDate, these item fields are stored as given, with no de-duplication
	 * or date parsing.
	 */
	private String guid;
	private String link;
	private String description;
	private String pubDate;
	private String date;
	private String author;
	/**
	 * The same type also holds team-style values, from drivers to constructorchamp, each stored as
	 * plain text like the rest.
	 */
	private String drivers;
	private String chassis;
	private String engine;
	private String principal;
	private String testdriver;
	private String debut;
	private String number;
	private String constructorchamp;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getPlaceob() {
		return placeob;
	}

	public void setPlaceob(String placeob) {
		this.placeob = placeob;
	}

	public String getDriverchamp() {
		return driverchamp;
	}

	public void setDriverchamp(String driverchamp) {
		this.driverchamp = driverchamp;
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

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setDrivers(String drivers) {
		this.drivers = drivers;
	}

	public void setChassis(String chassis) {
		this.chassis = chassis;
	}

	public void setEngine(String engine) {
		this.engine = engine;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public void setTestdriver(String testdriver) {
		this.testdriver = testdriver;
	}

	public void setDebut(String debut) {
		this.debut = debut;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setConstructorchamp(String constructorchamp) {
		this.constructorchamp = constructorchamp;
	}
}
