/*
 * Drives the left-hand lists and the detail WebView of one screen, switching between video, news,
 * drivers, teams, last race, calendar, Twitter and Facebook content. Callers push each feed
 * through one of the getSetget methods. Each one blanks the WebView, sets which views are visible,
 * attaches a new adapter and usually loads the first item's details as HTML or as an embedded
 * player page. The shared adapterID field routes later input: the show methods and onTouch write
 * it, and onItemClick, onRefresh and onLoadMore read it to pick the feed to act on. Every detail
 * page passes through loadURLtoWeb, which configures the WebView and drives the video progress
 * bar. On phones, extra buttons toggle the horizontal video strip and switch between the Twitter
 * and Facebook containers.
 */
package com.teldaza.controller;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.activities.Home;
import com.teldaza.adapter.CalenderListAdapter;
import com.teldaza.adapter.DriversListAdapter;
import com.teldaza.adapter.FacebookListAdapter;
import com.teldaza.adapter.LastRaceAdapter;
import com.teldaza.adapter.NewsListAdapter;
import com.teldaza.adapter.TeamsListAdapter;
import com.teldaza.adapter.TweetListAdapter;
import com.teldaza.adapter.VideoListAdapter;
import com.teldaza.constant.AppData;
import com.teldaza.db.DriverDB;
import com.teldaza.db.FacebookDB;
import com.teldaza.db.TeamsDB;
import com.teldaza.db.TwitterDB;
import com.teldaza.db.VideoDB;
import com.teldaza.facebook.FacebookMainFeedClass;
import com.teldaza.interfaces.InterfaceAdapterControl;
import com.teldaza.interfaces.InterfaceClearList;
import com.teldaza.interfaces.InterfaceLoadVideoScroller;
import com.teldaza.interfaces.InterfaceSocialExpanded;
import com.teldaza.listlibrary.PullAndLoadListView;
import com.teldaza.listlibrary.PullToRefreshListView;
import com.teldaza.setget.SetgetCalendarMain;
import com.teldaza.setget.SetgetDriverMain;
import com.teldaza.setget.SetgetDriverStandingMain;
import com.teldaza.setget.SetgetDriversItem;
import com.teldaza.setget.SetgetLastRaceMain;
import com.teldaza.setget.SetgetNewsItem;
import com.teldaza.setget.SetgetTeamStandingMain;
import com.teldaza.setget.SetgetTeamsItem;
import com.teldaza.setget.SetgetTeamsMain;
import com.teldaza.setget.SetgetVideoItem;
import com.teldaza.setget.SetgetVideoMain;
import com.teldaza.twitter.Tweet;
import com.teldaza.util.CommonMethods;
import com.teldaza.util.HTMLBuilder;
import com.teldaza.util.Prefs;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * Registers itself as the listener on the lists and buttons, so one instance receives every touch,
 * tap, refresh and load-more event of these views. The view id or adapterID tells each handler
 * which list fired.
 */
@SuppressLint("NewApi")
public class ListViewController implements InterfaceAdapterControl, AdapterView.OnItemClickListener, PullToRefreshListView.OnRefreshListener, PullAndLoadListView.OnLoadMoreListener, InterfaceClearList, View.OnTouchListener,
		InterfaceLoadVideoScroller, View.OnClickListener {

	/**
	 * Shared by all instances. onRefresh stores 0 and onLoadMore stores 1 before the value is
	 * handed to TopbarController.getTwitterFeed. It holds 1 until the first refresh.
	 */
	public  static int LoadMore_Status_Twitter = 1;
	/**
	 * Same scheme for Facebook: onRefresh stores 0, onLoadMore stores 1, and the value is passed
	 * as the first argument of getFacebookPost.
	 */
	public  static int LoadMore_Status_Facebook = 1;
	
	private Activity activity;
	/**
	 * Only the one-argument constructor creates this. onRefresh and onLoadMore call it to fetch
	 * the social feeds again.
	 */
	TopbarController mTopbarController;

	/**
	 * Selects the branch taken in onItemClick, onRefresh and onLoadMore. The show methods for
	 * video, teams, drivers, news, last race and calendar store their adapter_ID here, and onTouch
	 * overwrites it with the feed of the list being touched. It stays 1000 until either happens.
	 */
	public int adapterID = 1000;
	private Prefs mPrefs;
	private SetgetLastRaceMain mSetgetLastRaceMain;
	private SetgetCalendarMain mSetgetCalendarMain;
	private SetgetTeamStandingMain mTeamStandings;
	private ArrayList<SetgetNewsItem> mSetgetNewsMain;
	private SetgetDriverStandingMain mSetgetDriverStandingMain;
	private SetgetTeamsMain setgetTeamsMain;
	private SetgetDriverMain mSetgetDriverMain;
	/**
	 * Index of the highlighted row in the news, driver and team lists. The show methods reset each
	 * one to 10000, which onItemClick reads as no row highlighted yet, so nothing is deselected on
	 * the first tap.
	 */
	private int newsSelectedView,driverSelectedView,teamSelectedView;
	ArrayList<SetgetVideoItem> mVideoFeed;
	private SetgetVideoMain mSetgetVideoMain;
	private VideoListAdapter videoListAdapter;
	private NewsListAdapter newsListAdapter;
	private TeamsListAdapter teamsListAdapter;
	/**
	 * Set by every show method except the social ones. When true, news go to left_multilist_top
	 * and videos to left_multilist_bottom. onItemClick then takes adapterID from the tapped row,
	 * and news bodies get their newlines turned into paragraph tags.
	 */
	boolean isAlexReview;
	private TweetListAdapter tweetListAdapter;
	private DriversListAdapter driversListAdapter;
	private LastRaceAdapter lastRaceAdapter;
	private CalenderListAdapter calenderListAdapter;
	
	/**
	 * Recreated for each non-empty Twitter feed and handed to TweetListAdapter, so rows can report
	 * expand and collapse back to this controller.
	 */
	public SocialMediaExpandedStatus soExpandedStatus;

	private PullAndLoadListView left_list_social, left_list_social_facebook;
	private ListView left_list;
	/**
	 * The tweets behind tweetListAdapter. SocialMediaExpandedStatus indexes into this list by row
	 * position, so it must stay the same list the adapter shows.
	 */
	public ArrayList<Tweet> arrTweet = null;
	private WebView mWebView_Details;
	private LinearLayout ll_horizontalViewContainer,left_multilist_fb_container,left_multilist_twitter_container;
	private HorizontalScrollView horizontal_sv;
	private ListView left_multilist_top,left_multilist_bottom;
	private ImageLoader imageLoader;
	private Button btn_showHsView,btn_hideVedio;
	
	ImageView btn_expand_fb,btn_expand_twitter;
	RelativeLayout rl_vedio_selector;
	TextView text_videoname;
	RelativeLayout rel_topbar;
	/**
	 * view is the last row tapped: onItemClick reloads details only when a different row view is
	 * tapped, and every show method sets it to null so the first tap on a new feed always loads.
	 * temp_view is the first tile of the video strip, which starts highlighted and is released on
	 * any tile tap.
	 */
	View view = null,temp_view = null;

	/**
	 * Full setup: creates the TopbarController used by refresh and load-more, then binds all views
	 * through init.
	 */
	public ListViewController(Activity activity) {
		this.activity = activity;
		mTopbarController = new TopbarController(activity);
		init();
	}

	/**
	 * Binds the same views as init except left_list and the phone-only controls, and creates no
	 * TopbarController. It also installs a chrome client that swallows JavaScript alerts.
	 */
	public ListViewController(Activity activity, boolean status) {
		this.activity = activity;
		rel_topbar = (RelativeLayout) this.activity.findViewById(R.id.rel_topbar);
		text_videoname = (TextView) this.activity.findViewById(R.id.text_videoname);
		CommonMethods.setFont(this.activity, text_videoname);
		
		left_list_social = (PullAndLoadListView) this.activity
				.findViewById(R.id.left_list_twitter);
		left_list_social.setOnRefreshListener(this);
		left_list_social.setOnLoadMoreListener(this);
		left_list_social.setOnTouchListener(this);

		left_list_social_facebook = (PullAndLoadListView) this.activity.findViewById(R.id.left_list_social_facebook);
		left_list_social_facebook.setOnRefreshListener(this);
		left_list_social_facebook.setOnLoadMoreListener(this);
		left_list_social_facebook.setOnTouchListener(this);
		
		mWebView_Details = (WebView) this.activity
				.findViewById(R.id.webview_details);

		// Calling result.cancel() and returning true tells the WebView the alert was handled, so
		// no dialog is shown.
		mWebView_Details.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final android.webkit.JsResult result) {
				result.cancel();
				return true;
			}
		});

		ll_horizontalViewContainer = (LinearLayout) this.activity.findViewById(R.id.ll_horizontalViewContainer);

		horizontal_sv = (HorizontalScrollView) this.activity
				.findViewById(R.id.horizontal_sv);
		horizontal_sv.setVerticalScrollBarEnabled(false);
		horizontal_sv.setVerticalFadingEdgeEnabled(false);

		left_multilist_top = (ListView) this.activity.findViewById(R.id.left_multilist_top);
		left_multilist_top.setOnItemClickListener(this);
		left_multilist_top.setOnTouchListener(this);

		left_multilist_bottom = (ListView) this.activity.findViewById(R.id.left_multilist_bottom);
		left_multilist_bottom.setOnItemClickListener(this);
		left_multilist_bottom.setOnTouchListener(this);
		
		// Starts empty; loadVideoScroller replaces it with the rows from VideoDB.
		mVideoFeed = new ArrayList<SetgetVideoItem>();

		// The progress bar overlays the WebView: bringToFront raises it above its siblings,
		// WebviewClient shows it when a page starts, and the chrome client set in loadURLtoWeb
		// hides it at 100 percent.
		video_prgsbar = (ProgressBar) this.activity.findViewById(R.id.video_prgsbar);
		video_prgsbar.setIndeterminateDrawable(this.activity.getResources().getDrawable(
				R.drawable.progress_bar));
		video_prgsbar.bringToFront();
	}

	/**
	 * Binds every list, the WebView, the strip and the progress bar through activity, so activity
	 * must be set before this runs. It registers this controller as the refresh, load-more, touch
	 * and item-click listener.
	 */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	private void init() {

		rel_topbar = (RelativeLayout) activity.findViewById(R.id.rel_topbar);
		
		text_videoname = (TextView) activity.findViewById(R.id.text_videoname);
		CommonMethods.setFont(activity, text_videoname);
		
		left_list_social = (PullAndLoadListView) activity.findViewById(R.id.left_list_twitter);
		
		left_list_social.setOnRefreshListener(this);
		left_list_social.setOnLoadMoreListener(this);
		left_list_social.setOnTouchListener(this);

		left_list_social_facebook = (PullAndLoadListView) activity.findViewById(R.id.left_list_social_facebook);
		
		left_list_social_facebook.setOnRefreshListener(this);
		left_list_social_facebook.setOnLoadMoreListener(this);
		left_list_social_facebook.setOnTouchListener(this);
		
		// left_list gets an item listener but no touch listener, so touching it leaves adapterID
		// as the last show method set it.
		left_list = (ListView) this.activity.findViewById(R.id.left_list);
		left_list.setOnItemClickListener(this);
		
		mWebView_Details = (WebView) this.activity.findViewById(R.id.webview_details);

		ll_horizontalViewContainer = (LinearLayout) this.activity.findViewById(R.id.ll_horizontalViewContainer);

		horizontal_sv = (HorizontalScrollView) this.activity
				.findViewById(R.id.horizontal_sv);
		horizontal_sv.setVerticalScrollBarEnabled(false);
		horizontal_sv.setVerticalFadingEdgeEnabled(false);

		left_multilist_top = (ListView) this.activity.findViewById(R.id.left_multilist_top); 
		left_multilist_top.setOnItemClickListener(this);
		left_multilist_top.setOnTouchListener(this);
		
		left_multilist_bottom = (ListView) this.activity.findViewById(R.id.left_multilist_bottom);
		left_multilist_bottom.setOnItemClickListener(this);
		left_multilist_bottom.setOnTouchListener(this);
		
		mVideoFeed = new ArrayList<SetgetVideoItem>();

		video_prgsbar = (ProgressBar) activity.findViewById(R.id.video_prgsbar);
		video_prgsbar.setIndeterminateDrawable(this.activity.getResources().getDrawable(R.drawable.progress_bar));
		video_prgsbar.bringToFront();
		
		// Phone layouts have the strip toggle and an accordion of Twitter and Facebook containers.
		// Both containers get MATCH_PARENT width and a height read from the Prefs key
		// MULTILIST_CONSTANT, which is 0 when the key is missing. Twitter starts expanded and
		// Facebook collapsed, matching the arrow icons.
		if (AppData.isPhone) {
			mPrefs = new Prefs(this.activity);

			btn_showHsView = (Button) this.activity.findViewById(R.id.btn_showHsView);
			
			btn_showHsView.setOnClickListener(this);
			
			btn_expand_twitter = (ImageView) this.activity.findViewById(R.id.btn_expand_twitter);
			btn_expand_fb = (ImageView) this.activity.findViewById(R.id.btn_expand_fb);
			
			left_multilist_twitter_container = (LinearLayout) this.activity.findViewById(R.id.left_multilist_twitter_container);
			left_multilist_twitter_container.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams rel_param_twitter_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  mPrefs.getInt("MULTILIST_CONSTANT", 0));
			left_multilist_twitter_container.setLayoutParams(rel_param_twitter_container);
			btn_expand_twitter.setBackgroundResource(R.drawable.icon_arrow_down);
			
			
			left_multilist_fb_container = (LinearLayout) this.activity.findViewById(R.id.left_multilist_fb_container); 
			left_multilist_fb_container.setVisibility(View.GONE);
			LinearLayout.LayoutParams rel_param_fb_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  mPrefs.getInt("MULTILIST_CONSTANT", 0));
			left_multilist_fb_container.setLayoutParams(rel_param_fb_container);
			btn_expand_fb.setBackgroundResource(R.drawable.icon_arrow_right);
			
			// The expand icons are looked up again here before their click listeners are set;
			// onClick then swaps which container is shown.
			btn_expand_twitter = (ImageView) this.activity.findViewById(R.id.btn_expand_twitter);
			btn_expand_twitter.setOnClickListener(this);
			
			btn_expand_fb = (ImageView) this.activity.findViewById(R.id.btn_expand_fb);
			btn_expand_fb.setOnClickListener(this);
		}
	}

	/**
	 * Shows a video feed. It hides the strip and the Twitter list, chooses the divider height by
	 * device and is_Home, attaches a VideoListAdapter and plays the first entry. With a null or
	 * empty feed the previous adapter stays and nothing plays, but mSetgetVideoMain still takes
	 * the new value, so later taps find no items.
	 */
	@SuppressLint("NewApi")
	@Override
	public void getSetgetVideoFeed(SetgetVideoMain mSetgetVideoMain,
			int adapter_ID, boolean is_Home,boolean isAlexReview) {

		view = null;
		this.adapterID = adapter_ID;
		this.isAlexReview = isAlexReview; 
		
		// Blanks the detail page before the new content loads. Below JELLY_BEAN_MR2 clearView does
		// this; from that level on, loading about:blank replaces the page.
		if (mWebView_Details != null) {
			mWebView_Details.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mWebView_Details.clearView();
			} else {
				mWebView_Details.loadUrl("about:blank");
			}
		}

		if (AppData.isPhone) {
			btn_showHsView.setVisibility(View.GONE);
		}
		
		horizontal_sv.setVisibility(View.GONE);
		left_list_social.setVisibility(View.GONE);
		left_list.setVisibility(View.VISIBLE);
		left_multilist_top.setVisibility(View.VISIBLE);
		left_multilist_bottom.setVisibility(View.VISIBLE);
		
		// Divider heights are in pixels: phone 6 on home and 0 elsewhere, tablet 10 on home and 2
		// elsewhere.
		if(AppData.isPhone)
		{
			if (is_Home) {
				left_list.setDividerHeight(6);
			} else {
				left_list.setDividerHeight(0);
			}
		}
		else
		{
			if (is_Home) {
				left_list.setDividerHeight(10);
			} else {
				left_list.setDividerHeight(2);
			}
		}

		this.mSetgetVideoMain = mSetgetVideoMain;
		if (mSetgetVideoMain != null && mSetgetVideoMain.getmSetgetVideoItems().size() > 0) {
			videoListAdapter = new VideoListAdapter(activity,mSetgetVideoMain.getmSetgetVideoItems());
			
			// With isAlexReview, videos go into the bottom multilist, which onTouch maps to
			// ADAPTER_VIDEO; otherwise they fill left_list.
			if(isAlexReview)
			{
				left_multilist_bottom.setAdapter(videoListAdapter);
			}
			 else {
				left_list.setAdapter(videoListAdapter);
			}
			
			left_list_social_facebook.setVisibility(View.GONE);
			
			if (mSetgetVideoMain != null) {
				// Plays the first media content of the first item and shows that same item's
				// title, so the header and the player agree.
				loadVideoToWebView(mSetgetVideoMain
						.getmSetgetVideoItems().get(0)
						.getmSetgetVideoMediaGroup().getmVideoMediaContents()
						.get(0).getUrl());
				text_videoname.setVisibility(View.VISIBLE);
				text_videoname.setText(mSetgetVideoMain.getmSetgetVideoItems().get(0).getTitle());
			}
		}
	}

	/**
	 * Shows a Twitter feed in left_list_social. On tablets it also shows the video strip; on
	 * phones it shows the strip's toggle button instead. adapterID is not changed here: onTouch
	 * sets it to ADAPTER_TWITTER when the user touches this list, and that is the value onRefresh
	 * and onLoadMore test.
	 */
	@SuppressLint("NewApi")
	@Override
	public void getSetgetTwitterFeed(ArrayList<Tweet> mTweets, int adapter_ID) {

		view = null;

		if (mWebView_Details != null) {
			mWebView_Details.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mWebView_Details.clearView();
			} else {
				mWebView_Details.loadUrl("about:blank");
			}
		}

		left_list_social.setVisibility(View.VISIBLE);
		text_videoname.setVisibility(View.VISIBLE);
		
		if (!AppData.isPhone) {
			horizontal_sv.setVisibility(View.VISIBLE);
		} else {
			btn_showHsView.setVisibility(View.VISIBLE);
			horizontal_sv.setVisibility(View.GONE);
		}

		left_multilist_top.setVisibility(View.GONE);
		left_multilist_bottom.setVisibility(View.GONE);
		
		// Both spinners are finished even when the new feed is empty. In that case the previous
		// adapter stays attached, and arrTweet stays its list.
		this.left_list_social.onRefreshComplete();
		this.left_list_social.onLoadMoreComplete();
		
		// Each non-empty feed gets a new expansion callback and a new adapter, and the Facebook
		// list is made visible alongside the tweets.
		if (mTweets != null && mTweets.size() > 0) {
			arrTweet = mTweets;
			soExpandedStatus = new SocialMediaExpandedStatus();
			tweetListAdapter = new TweetListAdapter(activity, mTweets,soExpandedStatus);
			this.left_list_social.setAdapter(tweetListAdapter);
			left_list_social_facebook.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Attaches a FacebookListAdapter built from the whole feed object. A null feed changes nothing
	 * on screen, but both spinners of the Facebook list are still finished, so a pending pull or
	 * load-more stops spinning.
	 */
	@Override
	public void getSetgetFaceBookPost(FacebookMainFeedClass facebookMainFeedClass, int adapter_ID) {
		view = null;
		
		if(facebookMainFeedClass != null)
		{
			if (mWebView_Details != null) {
				mWebView_Details.setBackgroundColor(Color.TRANSPARENT);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
					mWebView_Details.clearView();
				} else {
					mWebView_Details.loadUrl("about:blank");
				}
			}
			
			FacebookListAdapter facebookListAdapter = new FacebookListAdapter(activity,facebookMainFeedClass);
			
			text_videoname.setVisibility(View.VISIBLE);
			left_multilist_top.setVisibility(View.GONE);
			left_multilist_bottom.setVisibility(View.GONE);
			left_list_social_facebook.setVisibility(View.VISIBLE);
			left_list_social_facebook.setAdapter(facebookListAdapter);
		}
		left_list_social_facebook.onRefreshComplete();
		left_list_social_facebook.onLoadMoreComplete();
	}

	/**
	 * Shows team standings in left_list and loads the details of the first team. teamSelectedView
	 * is reset, so the first tap selects a row without deselecting another.
	 */
	@SuppressLint("NewApi")
	@Override
	public void getSetgetTeams(SetgetTeamStandingMain mTeamStandings,
			int adapter_ID,boolean isAlexReview) {

		view = null;
		teamSelectedView = 10000;
		adapterID = adapter_ID;
		this.isAlexReview = isAlexReview; 
		
		left_list.setDividerHeight(2);
		
		if (mWebView_Details != null) {
			mWebView_Details.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mWebView_Details.clearView();
			} else {
				mWebView_Details.loadUrl("about:blank");
			}
		}
		
		if (AppData.isPhone) {
			btn_showHsView.setVisibility(View.GONE);
		}
		text_videoname.setVisibility(View.INVISIBLE);
		
		horizontal_sv.setVisibility(View.GONE);
		left_list.setVisibility(View.VISIBLE);
		left_list_social.setVisibility(View.GONE);
		left_multilist_top.setVisibility(View.GONE);
		left_multilist_bottom.setVisibility(View.GONE);

		teamsListAdapter = new TeamsListAdapter(activity,mTeamStandings.getmTeamStandingSetgets());
		left_list.setAdapter(teamsListAdapter);
		left_list_social_facebook.setVisibility(View.GONE);
		this.mTeamStandings = mTeamStandings;
		
		// Details come from the local TeamsDB, looked up by team name. When getTeamDetails finds
		// nothing, getTeamDetailsAlternative is tried; if that also returns null, setTeamDetails
		// shows the no-data page.
		if (mTeamStandings != null && mTeamStandings.getmTeamStandingSetgets().size() > 0) {
			TeamsDB mTeamsDB = new TeamsDB(activity);

			String name = mTeamStandings.getmTeamStandingSetgets().get(0).getTeamName();

			SetgetTeamsItem mSetgetTeamsItem = mTeamsDB.getTeamDetails(name);

			if (mSetgetTeamsItem == null) {
				mSetgetTeamsItem = mTeamsDB.getTeamDetailsAlternative(name);
			}

			setTeamDetails(mSetgetTeamsItem);
		}
	}

	

	/**
	 * Shows driver standings in left_list and loads the details of the first driver. It mirrors
	 * getSetgetTeams but makes a single DriverDB lookup.
	 */
	@SuppressLint("NewApi")
	@Override
	public void getSetgetDrivers(SetgetDriverStandingMain mSetgetDriverMain,
			int adapter_ID,boolean isAlexReview) {
		view = null;
		driverSelectedView = 10000;
		this.isAlexReview = isAlexReview;
		adapterID = adapter_ID;
		left_list.setDividerHeight(2);
		if (mWebView_Details != null) {
			mWebView_Details.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mWebView_Details.clearView();
			} else {
				mWebView_Details.loadUrl("about:blank");
			}
		}

		if (AppData.isPhone) {
			btn_showHsView.setVisibility(View.GONE);
		}

		horizontal_sv.setVisibility(View.GONE);
		text_videoname.setVisibility(View.INVISIBLE);
		left_list.setVisibility(View.VISIBLE);
		left_list_social.setVisibility(View.GONE);
		left_multilist_top.setVisibility(View.GONE);
		left_multilist_bottom.setVisibility(View.GONE);

		driversListAdapter = new DriversListAdapter(activity, mSetgetDriverMain.getmSetgetDriverStandings());
		left_list.setAdapter(driversListAdapter);
		left_list_social_facebook.setVisibility(View.GONE);
		mSetgetDriverStandingMain = mSetgetDriverMain;
		
		if (mSetgetDriverStandingMain != null && mSetgetDriverStandingMain.getmSetgetDriverStandings().size() > 0) {
			DriverDB mDriverDB = new DriverDB(activity);

			// The lookup key is the first name, one space, then the last name. For example,
			// getFirstName "X" and getLastName "Y" give "X Y", which must match the key DriverDB
			// stores.
			String name = mSetgetDriverStandingMain.getmSetgetDriverStandings().get(0).getFirstName() + " "  + mSetgetDriverStandingMain.getmSetgetDriverStandings().get(0).getLastName();

			SetgetDriversItem mSetgetDriversItem = mDriverDB.getDriverDetails(name);

			setDriverDetails(mSetgetDriversItem);
		}
	}

	/**
	 * Shows the news list and loads the first article into the WebView. With null or empty input,
	 * only the visibility changes and the stored list are applied; no adapter is replaced and no
	 * details load.
	 */
	@SuppressLint("NewApi")
	@Override
	public void getSetgetNews(ArrayList<SetgetNewsItem> mSetgetNewsMain,
			int adapter_ID,boolean isAlexReview) {
		view = null;
		newsSelectedView = 10000;
		adapterID = adapter_ID;
		this.isAlexReview = isAlexReview; 
		
		left_list.setDividerHeight(2);
		
		if (mWebView_Details != null) {
			mWebView_Details.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mWebView_Details.clearView();
			} else {
				mWebView_Details.loadUrl("about:blank");
			}
		}

		if (AppData.isPhone) {
			btn_showHsView.setVisibility(View.GONE);
		}
		
		horizontal_sv.setVisibility(View.GONE);
		text_videoname.setVisibility(View.INVISIBLE);
		left_list.setVisibility(View.VISIBLE);
		left_list_social.setVisibility(View.GONE);
		left_list_social_facebook.setVisibility(View.GONE);
		

		this.mSetgetNewsMain = mSetgetNewsMain;
		
		if (mSetgetNewsMain != null && mSetgetNewsMain.size() > 0) {
			newsListAdapter = new NewsListAdapter(activity, mSetgetNewsMain);
			
			// With isAlexReview, both multilists become visible and the news go to the top one,
			// which onTouch maps to ADAPTER_NEWS. Otherwise the multilists are hidden and the news
			// fill left_list.
			if(isAlexReview)
			{
				left_multilist_top.setVisibility(View.VISIBLE);
				left_multilist_bottom.setVisibility(View.VISIBLE);
				left_multilist_top.setAdapter(newsListAdapter);
			}
			else {
				left_multilist_top.setVisibility(View.GONE);
				left_multilist_bottom.setVisibility(View.GONE);
				left_list.setAdapter(newsListAdapter);
			}

			
			// Set Details for Selected News
			
			SetgetNewsItem mSetgetNewsItem = mSetgetNewsMain.get(0);
			setNewsDetails(mSetgetNewsItem);
		}
	}

	/**
	 * Shows last-race results in left_list alongside the video strip on tablets, or its toggle
	 * button on phones. Rows are not selectable: onItemClick has an empty branch for
	 * ADAPTER_LASTRACE.
	 */
	@Override
	public void getSetgetLastRace(SetgetLastRaceMain mSetgetLastRaceMain,
			int adapter_ID,boolean isAlexReview) {
		view = null;
		adapterID = adapter_ID;
		this.isAlexReview = isAlexReview; 
		
		left_list.setDividerHeight(2);
		
		if (mWebView_Details != null) {
			mWebView_Details.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mWebView_Details.clearView();
			} else {
				mWebView_Details.loadUrl("about:blank");
			}
		}

		if (!AppData.isPhone) {
			horizontal_sv.setVisibility(View.VISIBLE);
		} else {
			btn_showHsView.setVisibility(View.VISIBLE);
			horizontal_sv.setVisibility(View.GONE);
		}

		text_videoname.setVisibility(View.VISIBLE);
		left_list.setVisibility(View.VISIBLE);
		left_list_social.setVisibility(View.GONE);
		left_multilist_top.setVisibility(View.GONE);
		left_multilist_bottom.setVisibility(View.GONE);
		left_list_social_facebook.setVisibility(View.GONE);


		this.mSetgetLastRaceMain = mSetgetLastRaceMain;
		
		// The adapter is replaced only when there are result rows; otherwise the previous adapter
		// stays attached.
		if (mSetgetLastRaceMain != null
				&& mSetgetLastRaceMain.getmSetgetLastRaceDetails().size() > 0) {
			lastRaceAdapter = new LastRaceAdapter(activity, mSetgetLastRaceMain);
			left_list.setAdapter(lastRaceAdapter);
		}
	}

	/**
	 * Same layout as getSetgetLastRace but for the calendar; onItemClick ignores ADAPTER_CALENDER
	 * taps as well.
	 */
	@Override
	public void getSetgetCalender(SetgetCalendarMain mSetgetCalendarMain,
			int adapter_ID,boolean isAlexReview) {
		view = null;
		adapterID = adapter_ID;
		this.isAlexReview = isAlexReview; 
		
		
		left_list.setDividerHeight(2);
		
		if (mWebView_Details != null) {
			mWebView_Details.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
				mWebView_Details.clearView();
			} else {
				mWebView_Details.loadUrl("about:blank");
			}
		}

		if (!AppData.isPhone) {
			horizontal_sv.setVisibility(View.VISIBLE);
		} else {
			btn_showHsView.setVisibility(View.VISIBLE);
			horizontal_sv.setVisibility(View.GONE);
		}
		
		text_videoname.setVisibility(View.VISIBLE);
		left_list.setVisibility(View.VISIBLE);
		left_list_social.setVisibility(View.GONE);

		left_multilist_top.setVisibility(View.GONE);
		left_multilist_bottom.setVisibility(View.GONE);
		left_list_social_facebook.setVisibility(View.GONE);


		this.mSetgetCalendarMain = mSetgetCalendarMain;
		
		if (mSetgetCalendarMain != null
				&& mSetgetCalendarMain.getArrSetgetCalenderDetails().size() > 0) {
			calenderListAdapter = new CalenderListAdapter(activity, mSetgetCalendarMain);
			left_list.setAdapter(calenderListAdapter);
		}
	}
	
	
	/**
	 * Routes a row tap by adapterID. For video, news, drivers and teams it updates the highlighted
	 * row and, when the tapped row view differs from the last one, loads that item's details.
	 * Every other feed ignores taps.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(isAlexReview)
		{
			adapterID =  view.getId(); // the tapped row's id selects the adapter
		}
		
		switch (adapterID) {
		
		case AppData.ADAPTER_HOME:
			break;
			
		case AppData.ADAPTER_VIDEO:
			
			if(isAlexReview)
			{
				rel_topbar.setVisibility(View.VISIBLE);
				text_videoname.setVisibility(View.VISIBLE);
			}
			
			// position indexes the stored video items directly, so the attached adapter must show
			// exactly the list in mSetgetVideoMain, in the same order.
			if (mSetgetVideoMain != null && mSetgetVideoMain.getmSetgetVideoItems().size() > 0) {
				
				if (this.view == null || this.view != view) {
					
					this.view = view;
					SetgetVideoItem mSetgetVideoItem = mSetgetVideoMain.getmSetgetVideoItems().get(position);
					text_videoname.setText(mSetgetVideoItem.getTitle());
					loadVideoToWebView(mSetgetVideoItem.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getUrl());
				}
			}
			break;
			
		case AppData.ADAPTER_TWITTER:
			break;
			
		case AppData.ADAPTER_NEWS:

			if (mSetgetNewsMain != null && mSetgetNewsMain.size() > 0) {
				
				if(isAlexReview)
				{
					rel_topbar.setVisibility(View.VISIBLE);
					text_videoname.setVisibility(View.GONE);
				}
				
				// Mark the tapped item as the selected one
				
				if (mSetgetNewsMain.get(position).isSelected()) {

				} else {
					// Worked case: the first tap at row 3 finds 10000 and stores 3. A later tap at
					// row 5 clears item 3's flag, stores 5 and flags item 5. Tapping the already
					// flagged row skips both steps.
					if (newsSelectedView == 10000) {
						newsSelectedView = position;
					} else {
						mSetgetNewsMain.get(newsSelectedView).setSelected(false);
						newsSelectedView = position;
					}
					mSetgetNewsMain.get(newsSelectedView).setSelected(true);
				}

				// Redraws the list so the changed selected flags show. This runs even when the tap
				// hit the row that was already selected.
				newsListAdapter.notifyDataSetChanged();
				// Skips reloading the WebView when the same row view is tapped twice in a row.
				if (this.view == null || this.view != view) {
					
					this.view = view;
					SetgetNewsItem mSetgetNewsItem = mSetgetNewsMain.get(position);
					setNewsDetails(mSetgetNewsItem);

				}
			}
			break;
			
		case AppData.ADAPTER_DRIVERS:
			
			if(mSetgetDriverStandingMain!=null && (mSetgetDriverStandingMain.getmSetgetDriverStandings().size() > 0)){
				
				if (mSetgetDriverStandingMain.getmSetgetDriverStandings().get(position).isSelected()) {

				} else {
					// Same selection scheme as for news; driverSelectedView holds the highlighted
					// index, or 10000 when no row is highlighted.
					if (driverSelectedView == 10000) {
						driverSelectedView = position;
					} else {
						mSetgetDriverStandingMain.getmSetgetDriverStandings().get(driverSelectedView).setSelected(false);
						driverSelectedView = position;
					}
					mSetgetDriverStandingMain.getmSetgetDriverStandings().get(position).setSelected(true);
				}

				driversListAdapter.notifyDataSetChanged();
				
				if (this.view == null || this.view != view) {
					
					this.view = view;
					// The driver record is read from the local database on each new tap, using the
					// same "first last" name key as when the feed was shown.
					DriverDB mDriverDB = new DriverDB(activity);
					String name = mSetgetDriverStandingMain.getmSetgetDriverStandings().get(position).getFirstName() + " " + 
							mSetgetDriverStandingMain.getmSetgetDriverStandings().get(position).getLastName() ;
					SetgetDriversItem mSetgetDriversItem = mDriverDB.getDriverDetails(name);

					setDriverDetails(mSetgetDriversItem);
				}
			}
			break;
			
		case AppData.ADAPTER_TEAM:
			if(mTeamStandings!=null && (mTeamStandings.getmTeamStandingSetgets().size() > 0)){
				if (mTeamStandings.getmTeamStandingSetgets().get(position).isSelected()) {

				} else {
					// Same selection scheme for teams, tracked in teamSelectedView.
					if (teamSelectedView == 10000) {
						teamSelectedView = position;
					} else {
						mTeamStandings.getmTeamStandingSetgets().get(teamSelectedView).setSelected(false);
						teamSelectedView = position;
					}

					mTeamStandings.getmTeamStandingSetgets().get(position).setSelected(true);
				}
				teamsListAdapter.notifyDataSetChanged();
				if (this.view == null || this.view != view) {
					
					this.view = view;
					// Same two-step lookup as getSetgetTeams: the exact name first, then the
					// alternative query.
					TeamsDB mTeamsDB = new TeamsDB(activity);
					String teamName = mTeamStandings.getmTeamStandingSetgets().get(position).getTeamName();
					SetgetTeamsItem mSetgetTeamsItem = mTeamsDB.getTeamDetails(teamName);
					if(mSetgetTeamsItem == null)
					{					
						mSetgetTeamsItem = mTeamsDB.getTeamDetailsAlternative(teamName);
					}
					setTeamDetails(mSetgetTeamsItem);
				}
			}
			break;

		case AppData.ADAPTER_LASTRACE:
			break;
		case AppData.ADAPTER_CALENDER:
			break;
			
		case AppData.ADAPTER_REVIEW:
			
			break;
			
		default:
			break;
		}
	}

	/**
	 * Every detail page is shown through this method. It stores this WebView in Home.mWebView,
	 * enables JavaScript and plugins, clears the cache and loads the HTML string with the given
	 * base URL. Relative references in the player template therefore resolve against the bundled
	 * asset path, while detail pages use an empty base.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void loadURLtoWeb(String BaseURL, String temp_HTML) {

		Home.mWebView = mWebView_Details;
		mWebView_Details.setVisibility(View.VISIBLE);

		mWebView_Details.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mWebView_Details.getSettings().setJavaScriptEnabled(true);
		mWebView_Details.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView_Details.getSettings().setLoadsImagesAutomatically(true);
		mWebView_Details.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView_Details.clearCache(true);
		mWebView_Details.setVerticalFadingEdgeEnabled(false);

		mWebView_Details.setVerticalScrollBarEnabled(false);
		mWebView_Details.loadDataWithBaseURL(BaseURL, temp_HTML, "text/html",
				"UTF-8", "");
		// The client shows the progress bar when a page starts; the chrome client below hides it
		// once progress reaches 100.
		mWebView_Details.setWebViewClient(new WebviewClient());

		// Setting this chrome client replaces the alert-cancelling one installed by the
		// two-argument constructor.
		mWebView_Details.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				super.onProgressChanged(view, newProgress);

				if (newProgress == 100) {

					video_prgsbar.setVisibility(View.GONE);

				}
			}

		});
	}

	

	/**
	 * Callback given to TweetListAdapter: it stores the expanded flag on the tweet at position and
	 * redraws the list. It relies on arrTweet and tweetListAdapter coming from the same
	 * getSetgetTwitterFeed call.
	 */
	public class SocialMediaExpandedStatus implements InterfaceSocialExpanded {
		@Override
		public void getExpandedStatus(boolean status, int position) {

			arrTweet.get(position).setExpanded(status);
			tweetListAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Only onPageStarted adds behaviour here; the progress bar it shows is hidden by the chrome
	 * client set in loadURLtoWeb.
	 */
	class WebviewClient extends WebViewClient {

		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);

			video_prgsbar.setVisibility(View.VISIBLE);

		}

	}
	/**
	 * Looked up in both constructors; shown and hidden around every WebView load.
	 */
	ProgressBar video_prgsbar;

	/**
	 * Pull-to-refresh only acts for the Twitter and Facebook feeds. The status is set to 0 and the
	 * cached table cleared before the feed is fetched again. Every other adapterID ignores the
	 * gesture.
	 */
	@Override
	public void onRefresh() {

		if(adapterID == AppData.ADAPTER_TWITTER)
		{
			LoadMore_Status_Twitter = 0;
			TwitterDB mTwitterDB = new TwitterDB(activity);
			mTwitterDB.clearDB();
			mTopbarController.getTwitterFeed(LoadMore_Status_Twitter);
		}
		else if(adapterID == AppData.ADAPTER_FACEBOOK)
		{
			LoadMore_Status_Facebook = 0;
			FacebookDB mFacebookDB = new FacebookDB(activity);
			mFacebookDB.clearDB();
			mTopbarController.getFacebookPost(LoadMore_Status_Facebook,true);
		}
	}

	/**
	 * Differs from onRefresh only in storing status 1. The cached table is cleared the same way
	 * before TopbarController fetches the feed again.
	 */
	@Override
	public void onLoadMore() {
		
		if(adapterID == AppData.ADAPTER_TWITTER)
		{
			LoadMore_Status_Twitter = 1;
			TwitterDB mTwitterDB = new TwitterDB(activity);
			mTwitterDB.clearDB();
			mTopbarController.getTwitterFeed(LoadMore_Status_Twitter);
		}
		else if(adapterID == AppData.ADAPTER_FACEBOOK)
		{
			LoadMore_Status_Facebook = 1;
			FacebookDB mFacebookDB = new FacebookDB(activity);
			mFacebookDB.clearDB();
			mTopbarController.getFacebookPost(LoadMore_Status_Facebook,true);
		}
	}

	/**
	 * Rebuilds the strip of video tiles inside ll_horizontalViewContainer, inflating one tile per
	 * item and wiring each tile to play its video. On phones the strip stays hidden and the toggle
	 * button is wired instead.
	 */
	@SuppressLint("NewApi")
	private void loadHorizontalViews(ArrayList<SetgetVideoItem> alSetValues) {

		if (!AppData.isPhone) {
			horizontal_sv.setVisibility(View.VISIBLE);
		} else {
			horizontal_sv.setVisibility(View.GONE);
			btn_showHsView = (Button) activity.findViewById(R.id.btn_showHsView);
			btn_showHsView.setOnClickListener(this);
		}

		rl_vedio_selector = null;
		if (alSetValues != null && alSetValues.size() > 0) {
			imageLoader = ImageLoader.getInstance();

			final int HORIZONTAL_SIZE = alSetValues.size();

			// Old tiles are removed first so that child index i is always the tile inflated in
			// pass i, which getChildAt(i) below depends on. With 3 items, the tiles are children
			// 0, 1 and 2.
			if (ll_horizontalViewContainer.getChildCount() > 0) {
				ll_horizontalViewContainer.removeAllViews();
			}

			LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final ViewGroup container = (ViewGroup) activity.findViewById(R.id.ll_horizontalViewContainer);

			for (int i = 0; i < HORIZONTAL_SIZE; i++) {

				// Passing container as root attaches the new tile to it, so the tile is fetched
				// back with getChildAt rather than taken from the return value.
				inflater.inflate(R.layout.infalter_gallery_view, container);
				final ViewGroup newView = (ViewGroup) container.getChildAt(i);

				// The first tile starts highlighted and disabled, and is kept in temp_view so any
				// later tap can release it.
				if (i == 0) {
					temp_view = newView;
					newView.setTag("Select");

					newView.setBackgroundResource(R.drawable.vedio_red_bg);
					newView.setEnabled(false);
				}

				// The tile layout is read by position: child 0 is the thumbnail, and child 1 is a
				// LinearLayout whose child 1 is a RelativeLayout holding the title TextView at
				// index 0. Reordering the tile layout breaks these casts.
				ImageView imageArrow = (ImageView) newView.getChildAt(0);

				imageLoader.displayImage(alSetValues.get(i).getDefaultThumbnailUrl(), imageArrow);

				LinearLayout ll_textlogo = (LinearLayout) newView.getChildAt(1);

				RelativeLayout rel_text = (RelativeLayout) ll_textlogo.getChildAt(1);

				TextView txt_CountryName = (TextView) rel_text.getChildAt(0);
				CommonMethods.setFont(activity, txt_CountryName);

				txt_CountryName
				.setText("" + alSetValues.get(i).getTitle());

				// Copies the index and the list into finals so each click listener captures its
				// own tile's values.
				final int position = i;
				final ArrayList<SetgetVideoItem> arrVideoItems = alSetValues;
				newView.setTag("Deselect");
				newView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Releases the initially highlighted tile first, whichever tile was
						// tapped.
						if(temp_view != null)
						{
							temp_view.setBackgroundResource(R.drawable.vedio_transparent_bg);
							temp_view.setTag("Deselect");
							temp_view.setEnabled(true);
						}

						if (arrVideoItems != null && arrVideoItems.size() > 0) {

							String baseURL = "file:///android_asset/playertest.html";

							// A tile tagged Deselect becomes the highlighted one, and the
							// previously highlighted tile is restored. Disabling the highlighted
							// tile keeps further taps on it from registering as clicks.
							if (v.getTag().equals("Deselect")) {

								v.setTag("Select");
								v.setBackgroundResource(R.drawable.vedio_red_bg);
								v.setEnabled(false);

								if (rl_vedio_selector != null) {

									rl_vedio_selector.setBackgroundResource(R.drawable.vedio_transparent_bg);
									rl_vedio_selector.setTag("Deselect");
									rl_vedio_selector.setEnabled(true);
								}

								// This cast requires each tile's root view to be a RelativeLayout.
								rl_vedio_selector = (RelativeLayout) v;

							} else {
								if (v.getTag().equals("Select")) {
									v.setTag("Select");
									v.setBackgroundResource(R.drawable.vedio_red_bg);
									v.setEnabled(false);
								} else {
									v.setTag("Deselect");
									v.setBackgroundResource(R.drawable.vedio_transparent_bg);
									v.setEnabled(true);
								}
							}

							SetgetVideoItem mSetgetVideoItem = arrVideoItems.get(position);
							text_videoname.setText(mSetgetVideoItem.getTitle());
							InputStream input = null;
							try {
								input = activity.getAssets().open("playertest.html");
							} catch (IOException e) {
								e.printStackTrace();
							}

							// The template's %URL% placeholder is replaced with the escaped video
							// address. quoteReplacement keeps any dollar sign or backslash in that
							// address from being read as a group reference by replaceAll.
							String data = CommonMethods.getStringFromInputStream(input);

							String temp_HTML = data.replaceAll("%URL%",
									Matcher.quoteReplacement(encodeUrlForPlayer(mSetgetVideoItem.getmSetgetVideoMediaGroup()
									.getmVideoMediaContents().get(0)
									.getUrl())));

							loadURLtoWeb(baseURL, temp_HTML);
						}
					}
				});

			}
		}
	}

	/**
	 * Replaces mVideoFeed with all rows of the local video table.
	 */
	private void getVideoList(boolean isAlexReview) {

		VideoDB mVideoDB = new VideoDB(activity);
		mVideoFeed = mVideoDB.getVideoTableData();
	}

	/**
	 * Fills the bundled playertest.html template with the escaped URL and shows it. The asset's
	 * own address is the base URL, so the template's relative references resolve.
	 */
	private void loadVideoToWebView(String URL) {
		String baseURL = "file:///android_asset/playertest.html";
		
		InputStream input = null;
		try {
			input = activity.getAssets().open("playertest.html");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		String data = CommonMethods.getStringFromInputStream(input);

		String temp_HTML = data.replaceAll("%URL%",Matcher.quoteReplacement(encodeUrlForPlayer(URL)));

		loadURLtoWeb(baseURL, temp_HTML);
	}

	/**
	 * Percent-escapes every character from 0x00 to 0x20 (controls and space), plus DEL, both quote
	 * marks, angle brackets, backslash and backtick, each as two uppercase hex digits. For
	 * example, a b"c becomes a%20b%22c. Other characters, including non-ASCII ones and existing %
	 * signs, pass through unchanged. A null url throws at url.length().
	 */
	private static String encodeUrlForPlayer(String url) {
		StringBuilder sb = new StringBuilder(url.length());
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c <= 0x20 || c == 0x7f || c == '"' || c == '\'' || c == '<' || c == '>' || c == '\\' || c == '`') {
				sb.append('%').append(String.format("%02X", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Records which list the finger is on so later onItemClick, onRefresh and onLoadMore calls act
	 * on that feed. The top multilist holds news and the bottom one videos. Returning false leaves
	 * scrolling and clicks to the list itself.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Touches on left_list and on any other view fall to default and leave adapterID
		// unchanged.
		switch (v.getId()) {

		case R.id.left_list_twitter:
			adapterID = AppData.ADAPTER_TWITTER;
			break;
		case R.id.left_multilist_top:
			adapterID = AppData.ADAPTER_NEWS;
			break;
		case R.id.left_list_social_facebook:
			adapterID = AppData.ADAPTER_FACEBOOK;
			break;
		case R.id.left_multilist_bottom:
			adapterID = AppData.ADAPTER_VIDEO;
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * Detaches the adapters of all five lists. Each list is null-checked because the two-argument
	 * constructor never looks up left_list.
	 */
	@Override
	public void clearList() {

		if (left_list_social != null) {
			left_list_social.setAdapter(null);
		}

		if (left_list_social_facebook != null) {
			left_list_social_facebook.setAdapter(null);
		}
		
		if (left_list != null) {
			left_list.setAdapter(null);
		}

		if (left_multilist_top != null) {
			left_multilist_top.setAdapter(null);
		}

		if (left_multilist_bottom != null) {
			left_multilist_bottom.setAdapter(null);
		}

	}

	/**
	 * Loads the video table, puts the first title in the header, builds the strip and plays the
	 * first video. An exception while reaching the first media content is caught and printed, so
	 * the strip stays built without the player starting.
	 */
	@Override
	public void loadVideoScroller(boolean isAlexReview) {

		getVideoList(isAlexReview);

		if (mVideoFeed != null && mVideoFeed.size() > 0) {
			text_videoname.setText(mVideoFeed.get(0).getTitle());
			loadHorizontalViews(mVideoFeed);
			try {
				loadVideoToWebView(mVideoFeed.get(0).getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getUrl());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the news detail page with HTMLBuilder, or its no-data page when the item is null, and
	 * loads it with an empty base URL.
	 */
	private void setNewsDetails(SetgetNewsItem mSetgetNewsItem)
	{
		String temp_HTML;
		if(mSetgetNewsItem != null)
		{
			HTMLBuilder mUtility  = new HTMLBuilder();
			
			String body = mSetgetNewsItem.getBody();
			// With isAlexReview, each newline becomes a paragraph tag, so "a\nb" renders as
			// "a<p>b".
			if(isAlexReview)
			{
				body = body.replaceAll("\n", "<p>");
			}
			temp_HTML = mUtility.buildHTMLforNews(mSetgetNewsItem.getTitle(), CommonMethods.convertDate(mSetgetNewsItem.getDate()),body, mSetgetNewsItem.getThumbnail_featured_src());
		}
		else
		{
			HTMLBuilder mUtility  = new HTMLBuilder();
			temp_HTML = mUtility.buildHTMLforNoData();
		}
		loadURLtoWeb("", temp_HTML);
	}
	
	/**
	 * Maps team record fields to the HTMLBuilder parameters; fields with no source here are passed
	 * as empty strings. The nation value fills the builder's base parameter.
	 */
	private void setTeamDetails(SetgetTeamsItem mSetgetTeamsItem)
	{
		String temp_HTML;
		if(mSetgetTeamsItem != null)
		{
			String title = mSetgetTeamsItem.getTitle();
			String picture = mSetgetTeamsItem.getThumbnail_src();
			String base = mSetgetTeamsItem.getNation();
			String team_principal = mSetgetTeamsItem.getPrincipal();
			String tech_cheaf = "";
			String drivers = mSetgetTeamsItem.getDrivers();
			String test_drivers = mSetgetTeamsItem.getTestdriver();
			String chassis = mSetgetTeamsItem.getChassis();
			String engine = mSetgetTeamsItem.getEngine();
			String tyres = "";
			String first_season = "";
			String world_champ = "";
			String highest_racefinished = "";
			String pole_pos = "";
			String firstest_lap = "";
			String body = mSetgetTeamsItem.getBody();
			HTMLBuilder mUtility  = new HTMLBuilder();
			temp_HTML = mUtility.buildHTMLforTeamDetails(title, picture, base, team_principal, tech_cheaf, drivers, test_drivers, chassis, engine, tyres, first_season, world_champ, highest_racefinished, pole_pos, firstest_lap, body);
		}
		else
		{
			HTMLBuilder mUtility  = new HTMLBuilder();
			temp_HTML = mUtility.buildHTMLforNoData();
		}
		loadURLtoWeb("", temp_HTML);
	}

	/**
	 * Same pattern for drivers. A champWins of "0" is shown as NA, while null or any other value
	 * is passed as it is.
	 */
	private void setDriverDetails(SetgetDriversItem mSetgetDriversItem)
	{
		String temp_HTML;
		if(mSetgetDriversItem != null)
		{
			String name = mSetgetDriversItem.getTitle();
			String image = mSetgetDriversItem.getThumbnail_src();
			String nation = mSetgetDriversItem.getNation();
			String dob = mSetgetDriversItem.getDob();
			String hometown = mSetgetDriversItem.getPlaceob();
			String seasonRaced = "";
			String teamRaced = mSetgetDriversItem.getTeam();
			String grandPrix = "";
			String raceWins = "";
			String champWins = mSetgetDriversItem.getDriverchamp();
			String body = mSetgetDriversItem.getBody();
			
			if(champWins!=null && champWins.equals("0")) champWins = "NA";
			
			HTMLBuilder mUtility  = new HTMLBuilder();
			temp_HTML = mUtility.buildHTMLforDriverDetails(name, image, nation, dob, hometown, seasonRaced, teamRaced, grandPrix, raceWins, champWins, body);
		}
		else
		{
			HTMLBuilder mUtility  = new HTMLBuilder();
			temp_HTML = mUtility.buildHTMLforNoData();
		}
		loadURLtoWeb("", temp_HTML);
	}

	/**
	 * Handles the phone controls: the strip's hide button, the strip toggle and the two accordion
	 * headers. Each accordion branch shows its own container, hides the other and swaps the arrow
	 * icons, so exactly one of Twitter and Facebook is open.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_hideVedio:
			hideVidioView();
			 break;	
		case R.id.btn_showHsView:
			showHorizontalViewPhone();
			break;
			
		case R.id.btn_expand_twitter:
			left_multilist_twitter_container.setVisibility(View.VISIBLE);
			left_multilist_fb_container.setVisibility(View.GONE);
			btn_expand_twitter.setBackgroundResource(R.drawable.icon_arrow_down);
			btn_expand_fb.setBackgroundResource(R.drawable.icon_arrow_right);
			
			break;
			
		case R.id.btn_expand_fb:
			left_multilist_fb_container.setVisibility(View.VISIBLE);
			left_multilist_twitter_container.setVisibility(View.GONE);
			
			btn_expand_twitter.setBackgroundResource(R.drawable.icon_arrow_right);
			btn_expand_fb.setBackgroundResource(R.drawable.icon_arrow_down);
			
			break;
		default:
			break;
		}		
	}

	/**
	 * Slides the hide-button container out. When that animation ends, it plays popup_hide on the
	 * strip and hides the strip.
	 */
	private void hideVidioView()
	{
		final RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.ll_horizontalHidebtn_cont);
		Animation slideOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_left_to_right);
		slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
		      public void onAnimationStart(Animation animation) {
		    	  relativeLayout.setVisibility(View.GONE);
		      }

		      @Override
				public void onAnimationRepeat(Animation animation) {
			}

		      public void onAnimationEnd(Animation animation) {
		    	  Animation popupHideAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_hide);
				  horizontal_sv.startAnimation(popupHideAnimation);
				  horizontal_sv.setVisibility(View.GONE);
		      }
		    });
		relativeLayout.startAnimation(slideOutAnimation);
		relativeLayout.setVisibility(View.GONE);
	}
	
	
	/**
	 * Toggles the strip on phones. Showing it also wires btn_hideVedio to this controller and,
	 * once the show animation ends, slides the hide-button container in. Hiding it only plays
	 * popup_hide.
	 */
	private void showHorizontalViewPhone()
	{
		// Raises the strip above its sibling views so it appears over the lists while open.
		horizontal_sv.bringToFront();
		if (horizontal_sv.getVisibility() == View.VISIBLE) {
			Animation popupHideAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_hide);
			horizontal_sv.startAnimation(popupHideAnimation);
			horizontal_sv.setVisibility(View.GONE);

		} else {
			Animation popupShowAnimation = AnimationUtils.loadAnimation(activity, R.anim.popup_show);
			horizontal_sv.startAnimation(popupShowAnimation);
			horizontal_sv.setVisibility(View.VISIBLE);
			
			btn_hideVedio = (Button) activity.findViewById(R.id.btn_hideVedio);
			
			btn_hideVedio.setOnClickListener(ListViewController.this);

			final RelativeLayout relativeLayout = (RelativeLayout) activity.findViewById(R.id.ll_horizontalHidebtn_cont);

			popupShowAnimation.setAnimationListener(new Animation.AnimationListener() {
			      public void onAnimationStart(Animation animation) {
			        relativeLayout.setVisibility(View.GONE);
			      }

			      @Override
					public void onAnimationRepeat(Animation animation) {
				}

			      public void onAnimationEnd(Animation animation) {
			    	  Animation slideInAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_right_to_left);
			    	  relativeLayout.startAnimation(slideInAnimation);
			    	  relativeLayout.setVisibility(View.VISIBLE);
			      }
			    });
		}
		
		
	}
	
}
