package com.teldaza.interfaces;

import com.teldaza.setget.SetgetLastRaceMain;

/**
 * 
 * this interface will give the parsed xml object of the lastrace objects
 * 
 * isSuccess is called when the feed is parsed successfully, isFailed when the
 * feed is unreachable or an error occurs
 */

public interface InterfaceLastRace {

	public void isSuccess(SetgetLastRaceMain mSetgetLastRace);

	/**
	 * isFailed carries no cause, so unreachable feeds and parse errors look the same.
	 */
	public void isFailed();

}
