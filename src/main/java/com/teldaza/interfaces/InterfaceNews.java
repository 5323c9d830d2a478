package com.teldaza.interfaces;

import com.teldaza.setget.SetgetNewsMain;

/**
 * 
 * this interface will give the parsed xml object of the news objects
 * 
 * isSuccess is called when the feed is parsed successfully, isFailed when the
 * feed is unreachable or an error occurs
 */

public interface InterfaceNews {

	public void isSuccess(SetgetNewsMain mSetgetNews);

	/**
	 * isFailed carries no cause, so unreachable feeds and parse errors look the same.
	 */
	public void isFailed();

}
