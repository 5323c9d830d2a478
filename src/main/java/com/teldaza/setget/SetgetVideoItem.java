/*
 * Plain holder for one video: six strings stored as given and the group of renditions.
 */
package com.teldaza.setget;

/**
 * One video of a video feed.
 */
public class SetgetVideoItem {

	/**
	 * guid is text, and nothing here checks that it is unique across items.
	 */
	private String guid;
	private String title;
	private String description;
	/**
	 * Kept apart from the renditions; a thumbnail url here is not derived from them.
	 */
	private String defaultThumbnailUrl;
	/**
	 * Stored as the feed's raw text; no country check or filtering happens in this class.
	 */
	private String allowedCountry;
	private String workflowLabel;
	/**
	 * Null until setmSetgetVideoMediaGroup is called, so readers must check for null before asking
	 * it for renditions.
	 */
	private SetgetVideoMediaGroup mSetgetVideoMediaGroup;

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDefaultThumbnailUrl() {
		return defaultThumbnailUrl;
	}

	public void setDefaultThumbnailUrl(String defaultThumbnailUrl) {
		this.defaultThumbnailUrl = defaultThumbnailUrl;
	}

	public String getAllowedCountry() {
		return allowedCountry;
	}

	public void setAllowedCountry(String allowedCountry) {
		this.allowedCountry = allowedCountry;
	}

	public String getWorkflowLabel() {
		return workflowLabel;
	}

	public void setWorkflowLabel(String workflowLabel) {
		this.workflowLabel = workflowLabel;
	}

	public SetgetVideoMediaGroup getmSetgetVideoMediaGroup() {
		return mSetgetVideoMediaGroup;
	}

	public void setmSetgetVideoMediaGroup(SetgetVideoMediaGroup mSetgetVideoMediaGroup) {
		this.mSetgetVideoMediaGroup = mSetgetVideoMediaGroup;
	}
}
