/*
 * Holds one rendition's url and bitrate as text, so comparing bitrates needs parsing first: "800"
 * sorts after "1200" as strings.
 */
package com.teldaza.setget;

/**
 * One rendition of a video: its URL and bitrate.
 */
public class SetgetVideoMediaContent {

	private String url;
	private String bitrate;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBitrate() {
		return bitrate;
	}

	public void setBitrate(String bitrate) {
		this.bitrate = bitrate;
	}
}
