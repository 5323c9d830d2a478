package com.teldaza.interfaces;

import com.teldaza.facebook.FacebookMainFeedClass;
import com.teldaza.setget.SetgetCalendarMain;
import com.teldaza.setget.SetgetDriverStandingMain;
import com.teldaza.setget.SetgetLastRaceMain;
import com.teldaza.setget.SetgetNewsItem;
import com.teldaza.setget.SetgetTeamStandingMain;
import com.teldaza.setget.SetgetVideoMain;
import com.teldaza.twitter.Tweet;

import java.util.ArrayList;

/**
 * this interface hands the feed objects of each page to the lists together
 * with the adapter id (AppData.ADAPTER_*)
 */
public interface InterfaceAdapterControl {
	/**
	 * Each method hands one page's data with the adapter id it belongs to; isAlexReview selects
	 * the multi-list layout.
	 */
	public void getSetgetCalender(SetgetCalendarMain calendar, int adapterId, boolean isAlexReview);
	public void getSetgetDrivers(SetgetDriverStandingMain drivers, int adapterId, boolean isAlexReview);
	/**
	 * The Facebook and Twitter methods take no layout flag.
	 */
	public void getSetgetFaceBookPost(FacebookMainFeedClass facebook, int adapterId);
	public void getSetgetLastRace(SetgetLastRaceMain lastRaceMain, int adapterId, boolean isAlexReview);
	public void getSetgetNews(ArrayList<SetgetNewsItem> news, int adapterId, boolean isAlexReview);
	public void getSetgetTeams(SetgetTeamStandingMain teamStanding, int adapterId, boolean isAlexReview);
	public void getSetgetTwitterFeed(ArrayList<Tweet> tweets, int adapterId);
	/**
	 * isHome sets the wider row gaps of the home page.
	 */
	public void getSetgetVideoFeed(SetgetVideoMain videoMain, int adapterId, boolean isHome, boolean isAlexReview);
	}
