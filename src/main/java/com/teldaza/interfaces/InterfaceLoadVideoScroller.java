package com.teldaza.interfaces;

/**
 * 
 * this passes the playback status used to show or hide the video scroller
 */
public interface InterfaceLoadVideoScroller {
	/**
	 * The flag is the playback status, not the scroller visibility itself.
	 */
	public void loadVideoScroller(boolean playbackStatus);
}
