/*
 * Callback pair: isSuccess receives a FacebookMainFeedClass, onFailed carries no data.
 */
package com.teldaza.interfaces;

import com.teldaza.facebook.FacebookMainFeedClass;

public interface InterFaceFacebook {
	void isSuccess(FacebookMainFeedClass mfacebookmain);

	void onFailed();
}
