package com.teldaza.interfaces;

import com.teldaza.setget.SetgetTeamStandingMain;

/**
 * 
 * this interface will give the parsed xml object of the TeamStanding objects
 * 
 * isSuccess is called when the feed is parsed successfully, isFailed when the
 * feed is unreachable or an error occurs
 */

public interface InterfaceTeamStanding {

	/**
	 * Receives the parsed team standing object; isFailed carries no cause.
	 */
	public void isSuccess(SetgetTeamStandingMain mSetgetTeamStanding);

	public void isFailed();

}
