package com.teldaza.interfaces;

import com.teldaza.setget.SetgetVideoMain;

/**
 * 
 * this interface will give the parsed xml object of the video feed
 * 
 * isSuccess is called when the feed is parsed successfully, isFailed when the
 * feed is unreachable or an error occurs
 */

public interface InterfaceVideoFeed {

	/**
	 * isSuccess receives the parsed video object; isFailed carries no cause.
	 */
	public void isSuccess(SetgetVideoMain mSetgetVideoMain);

	public void isFailed();

}
