package com.teldaza.interfaces;

/**
 * 
 * this interface will give the parsed country
 * 
 * 1.Success reached , fail reached and server reached Error
 * 
 */

public interface InterfaceCountryCode {

	public void onCountryCodeSuccess(String country);

	public void onCountryCodeFail();

	/**
	 * Server errors have their own callback, separate from other failures.
	 */
	public void onCountryCodeServerError();

}
