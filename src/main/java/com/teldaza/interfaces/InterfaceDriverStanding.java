package com.teldaza.interfaces;

import com.teldaza.setget.SetgetDriverStandingMain;

/**
 * 
 * this interface will give the parsed xml object of the driver standing objects
 * 
 * isSuccess is called when the feed is parsed successfully, isFailed when the
 * feed is unreachable or an error occurs
 */

public interface InterfaceDriverStanding {

	/**
	 * Receives the object built by ParseDriverStanding.parseXmlforDriverStanding on success.
	 */
	public void isSuccess(SetgetDriverStandingMain mSetgetDriver);

	/**
	 * isFailed carries no cause, so the caller cannot tell the failures apart.
	 */
	public void isFailed();

}
