/*
 * Plain holder for one news item: ten strings stored as given, each null until set, plus a
 * selection flag.
 */
package com.teldaza.setget;

/**
 * One news item; selected marks the row shown in the detail page.
 */
public class SetgetNewsItem {

	private String title;
	/**
	 * date and pubDate are separate fields with no parsing or syncing between them, so each holds
	 * only what its own setter was given.
	 */
	private String date;
	private String description;
	/**
	 * The plain and featured thumbnail sources are independent; neither falls back to the other,
	 * so a reader must handle either being null.
	 */
	private String thumbnail_src;
	private String thumbnail_featured_src;
	private String link;
	private String guid;
	private String pubDate;
	private String author;
	/**
	 * body and description are stored apart and neither is derived from the other.
	 */
	private String body;
	/**
	 * False by default; nothing here keeps a single item selected, so whoever sets it must clear
	 * the rest.
	 */
	private boolean selected;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
