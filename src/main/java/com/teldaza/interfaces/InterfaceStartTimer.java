package com.teldaza.interfaces;

/**
 * 
 * this interface signals that a timer should be started
 */

public interface InterfaceStartTimer {
	/**
	 * Carries no delay or duration; the implementer chooses the timer settings.
	 */
	public void onStart();
}
