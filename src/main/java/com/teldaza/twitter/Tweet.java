/*
 * Plain holder for one tweet: the author, six strings taken from the feed and an expanded flag.
 */
package com.teldaza.twitter;

/**
 * One tweet; expanded marks a row whose details are open.
 */
public class Tweet {

	private TwitterUser user;
	/**
	 * Kept in the created_at text form rather than as a date, so sorting these strings does not
	 * give time order.
	 */
	private String dateCreated;
	private String text;
	private String inReplyToScreenName;
	/**
	 * Holds the count as text, such as "12", and is null when TweetFeed found a JSON null or no
	 * key.
	 */
	private String retweet_count;
	/**
	 * Both flags arrive as the text "true" or "false", or null, not as booleans, so test them with
	 * equals.
	 */
	private String retweeted;
	private String favorited;
	private boolean expanded;

	public TwitterUser getUser() {
		return user;
	}

	public void setUser(TwitterUser user) {
		this.user = user;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getInReplyToScreenName() {
		return inReplyToScreenName;
	}

	public void setInReplyToScreenName(String inReplyToScreenName) {
		this.inReplyToScreenName = inReplyToScreenName;
	}

	public String getRetweet_count() {
		return retweet_count;
	}

	public void setRetweet_count(String retweet_count) {
		this.retweet_count = retweet_count;
	}

	public String getRetweeted() {
		return retweeted;
	}

	public void setRetweeted(String retweeted) {
		this.retweeted = retweeted;
	}

	public String getFavorited() {
		return favorited;
	}

	public void setFavorited(String favorited) {
		this.favorited = favorited;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
}
