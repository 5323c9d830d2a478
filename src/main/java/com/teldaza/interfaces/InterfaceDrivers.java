package com.teldaza.interfaces;

import com.teldaza.setget.SetgetDriverMain;

/**
 * 
 * this interface will give the parsed xml object of the drivers objects
 * 
 * isSuccess is called when the feed is parsed successfully, isFailed when the
 * feed is unreachable or an error occurs
 */

public interface InterfaceDrivers {

	/**
	 * Receives the SetgetDriverMain object, the type that ParseDrivers.parseXmlforMainFeed
	 * returns.
	 */
	public void isSuccess(SetgetDriverMain mSetgetDriver);

	public void isFailed();

}
