package com.teldaza.interfaces;

/*
 * this interface is for clearing a list
 */

public interface InterfaceClearList {
	/**
	 * Takes no list argument; the implementer decides which list it clears.
	 */
	public void clearList();

}
