/*
 * Builds Graph API URLs from values stored in preferences under the three key names. getAcessToken
 * requests an app token with the client-credentials grant. getFeedUrl ends with access_token= so
 * that a token can be appended, as downloadJesonFromUrl(urllink, token) does.
 */
package com.teldaza.facebook;

import android.content.Context;

import com.teldaza.util.Pref;
import com.teldaza.webservice.URLs;

public class FacebookUrlData 
{
	public static final String FACEBOOK_APP_ID="FACEBOOK_APP_ID";
	public static final String FACEBOOK_APP_SECRET="FACEBOOK_APP_SECRET";
	public static final String FACEBOOK_APP_PAGE_ID="FACEBOOK_APP_PAGE_ID";
	
	public static String getAcessToken(Context activity)
	{
		Pref pref=new Pref(activity);
		String acessTokenUrl=URLs.Graph_API+"oauth/access_token?client_id="+pref.getPreferenceVal(FACEBOOK_APP_ID)+
				"&client_secret="+pref.getPreferenceVal(FACEBOOK_APP_SECRET)+
				"&grant_type=client_credentials";
		return acessTokenUrl;
	}
	
	public static  String getFeedUrl(Context activity)
	{
		Pref pref=new Pref(activity);
		String feedUrl=URLs.Graph_API+pref.getPreferenceVal(FACEBOOK_APP_PAGE_ID)+"/feed?access_token=";
		return feedUrl;
	}
}
