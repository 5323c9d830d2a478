/*
 * Stand-in for the Facebook SDK's FacebookError (outside code): an error that the Graph API
 * reported.
 */
package com.teldaza.facebook;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
