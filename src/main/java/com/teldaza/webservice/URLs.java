/*
 * Holds web addresses as public static, non-final strings, so one value is shared by every class
 * that reads it and any code may replace it at run time.
 */
package com.teldaza.webservice;

public class URLs {

	/**
	 * These start out empty and keep that value until some code assigns them.
	 */
	public static String F1_Video = "";
	public static String F1_Main_Details_URL = "";
	public static String F1_Drivers = "";
	public static String F1_Teams = "";
	public static String F1_AlexNews = "";
	public static String F1_AlexVideo = "";
	public static String F1_Main_URL = "";
	public static String F1_Calendar = "";
	public static String F1_Driver_Standings = "";
	public static String F1_Team_Standings = "";
	public static String F1_Lastrace = "";
	public static String F1_News = "";
	public static String F1_Android_PlayURL = "";
	
	public static String Copyright = "http://www.broadcaster.example/corporate/about-us/";
	public static String Legal_Information = "http://www.broadcaster.example/corporate/legal-info/";
	public static String Feedback= "http://www.broadcaster.example/feedback/";

	// Outside services, kept here so that a run can point them at another server.
	public static String Graph_API = "https://graph.facebook.com/";
	public static String Twitter_API = "https://api.twitter.com/1.1/";
	/**
	 * Unlike the two bases above, this is a complete endpoint with no trailing slash, served over
	 * plain http.
	 */
	public static String Geocoder_API = "http://maps.googleapis.com/maps/api/geocode/json";
}
