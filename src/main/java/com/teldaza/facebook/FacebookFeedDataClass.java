/*
 * Holds one Facebook post's fields as plain strings, set and read one by one through paired
 * getters and setters with no checks or conversion.
 */
package com.teldaza.facebook;

/**
 * One Facebook post.
 */
public class FacebookFeedDataClass {

	private String post;
	private String fromUserId;
	/**
	 * Kept as a string like every other field, so any arithmetic on it needs parsing first.
	 */
	private String likeCount;
	private String userName;
	private String category;
	private String created_Time;

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(String fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCreated_Time() {
		return created_Time;
	}

	public void setCreated_Time(String created_Time) {
		this.created_Time = created_Time;
	}
}
