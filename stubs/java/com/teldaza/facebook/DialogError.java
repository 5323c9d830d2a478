/*
 * Stand-in for the Facebook SDK's DialogError (outside code): a sign-in dialog that failed.
 */
package com.teldaza.facebook;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
