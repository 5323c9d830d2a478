package com.teldaza.interfaces;

/**
 * this interface will give the status of expanded states on social adapters .
 * 
 * 
 * 1.isExpanded is the expanded status
 * 
 * 2.position is the position of the item
 */
public interface InterfaceSocialExpanded {

	/**
	 * Each call reports the state of one item, identified by its position.
	 */
	public void getExpandedStatus(boolean isExpanded, int position);
}
