/*
 * Plain holder for one round's values, all kept as the feed's text and each null until its setter
 * runs.
 */
package com.teldaza.setget;

/**
 * One round of the calendar; raceDate is "yyyy-MM-dd HH:mm:ss".
 */
public class SetgetCalenderDetails {

	private String id;
	private String country;
	private String circuit;
	private String name;
	/**
	 * Stays text in the form the class comment gives, so readers parse it themselves; it is null
	 * until setRaceDate is called.
	 */
	private String raceDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCircuit() {
		return circuit;
	}

	public void setCircuit(String circuit) {
		this.circuit = circuit;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRaceDate() {
		return raceDate;
	}

	public void setRaceDate(String raceDate) {
		this.raceDate = raceDate;
	}
}
