/*
 * Plain holder for a tweet author's screen name, display name, profile image url and tweetUrl,
 * each a string that stays null until set.
 */
package com.teldaza.twitter;

/**
 * The author of a tweet.
 */
public class TwitterUser {

	private String screenName;
	private String name;
	private String profileImageUrl;
	/**
	 * Filled from the user's url field, not from a tweet, and may be null.
	 */
	private String tweetUrl;

	public String getScreenName() {
		return screenName;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProfileImageUrl() {
		return profileImageUrl;
	}

	public void setProfileImageUrl(String profileImageUrl) {
		this.profileImageUrl = profileImageUrl;
	}

	public String getTweetUrl() {
		return tweetUrl;
	}

	public void setTweetUrl(String tweetUrl) {
		this.tweetUrl = tweetUrl;
	}
}
