package com.teldaza.interfaces;

import com.teldaza.setget.SetgetCalendarMain;

/**
 * 
 * this interface will give the parsed xml object of the calendar feed
 * 
 * isSuccess is called when the feed is parsed successfully, isFailed when the
 * feed is unreachable or an error occurs
 */

public interface InterfaceCalendar {

	public void isSuccess(SetgetCalendarMain calendar);

	/**
	 * isFailed takes no argument, so the cause of a failure is not passed on.
	 */
	public void isFailed();

}
