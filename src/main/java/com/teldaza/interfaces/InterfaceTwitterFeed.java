package com.teldaza.interfaces;

import com.teldaza.twitter.Tweet;

import java.util.ArrayList;

/**
 * 
 * this interface will give the parsed objects of the twitter feed
 * 
 * isSuccess is called when the feed is parsed successfully, isFailed when the
 * feed is unreachable or an error occurs
 */

public interface InterfaceTwitterFeed {
	/**
	 * The success value is a list of Tweet objects, not one object.
	 */
	public void isSuccess(ArrayList<Tweet> mArrTweets);

	public void isFailed();

}
