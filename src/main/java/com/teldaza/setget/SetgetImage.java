/*
 * Holds a feed image's title, link and url as plain strings; each stays null until set.
 */
package com.teldaza.setget;

/**
 * The image element of a channel feed.
 */
public class SetgetImage {

	private String title;
	private String link;
	private String url;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
