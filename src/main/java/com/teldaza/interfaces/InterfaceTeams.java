package com.teldaza.interfaces;

import com.teldaza.setget.SetgetTeamsMain;

/**
 * 
 * this interface will give the parsed xml object of the teams objects
 * 
 * isSuccess is called when the feed is parsed successfully, isFailed when the
 * feed is unreachable or an error occurs
 */

public interface InterfaceTeams {

	/**
	 * isSuccess receives the parsed teams object; isFailed carries no cause.
	 */
	public void isSuccess(SetgetTeamsMain mSetgetTeams);

	public void isFailed();

}
