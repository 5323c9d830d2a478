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
 * this interface hands the feed objects of each page to the adapter together
 * with the viewpager position
 */
public interface InterfaceAdapterControl {
	/**
	 * Each method hands one page's data with the view pager position it belongs to; the boolean
	 * flags are passed through as given.
	 */
	public void getSetgetCalender(SetgetCalendarMain calendar, int viewpagerposition, boolean isExpanded);
	public void getSetgetDrivers(SetgetDriverStandingMain drivers, int viewpagerposition, boolean isExpanded);
	/**
	 * The Facebook and Twitter methods take no expanded flag.
	 */
	public void getSetgetFaceBookPost(FacebookMainFeedClass facebook, int viewpagerposition);
	public void getSetgetLastRace(SetgetLastRaceMain lastRaceMain, int viewpagerposition, boolean isExpanded);
	public void getSetgetNews(ArrayList<SetgetNewsItem> news, int viewpagerposition, boolean isExpanded);
	public void getSetgetTeams(SetgetTeamStandingMain driverStanding, int viewpagerposition, boolean isExpanded);
	public void getSetgetTwitterFeed(ArrayList<Tweet> tweets, int viewpagerposition);
	/**
	 * isScrollerVisible and hasMore are separate flags, both passed through with the video data.
	 */
	public void getSetgetVideoFeed(SetgetVideoMain videoMain, int viewpagerposition, boolean isScrollerVisible, boolean hasMore);
	}
