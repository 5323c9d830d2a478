/*
 * Reads a JSON string and returns the formatted_address of the last entry in its results array, or
 * an empty string on a JSONException.
 */
package com.teldaza.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleAPICountryParse {

	public static String getCountryName(String json) {
		String country = "";
		try {
			// the last result holds the country level address
			JSONObject jsonObject = new JSONObject(json);
			JSONArray resultsJson = jsonObject.getJSONArray("results");
			// An empty results array makes index -1 throw JSONException, so the method then
			// returns an empty string.
			JSONObject resultJSON = resultsJson.getJSONObject(resultsJson.length() - 1);
			Object cunObj = resultJSON.opt("formatted_address");
			country = cunObj.toString();
		} catch (JSONException e) {
			
			e.printStackTrace();
		}

		
		return country;
	}
}
