/*
 * Builds the nine top-bar tabs at runtime and turns each tap into feed requests. selectTab
 * highlights the tab and records its index in AppData.CURRENT_TAB_ID. It then cancels every task
 * left in the shared AppData.arrayListAsync, clears the list, picks the single or double list
 * layout and calls that tab's fetch method. Each fetch goes through run, so it joins the shared
 * registry and the next tap can cancel it. The Twitter and Facebook fetchers are public and take a
 * page direction.
 */
package com.teldaza.controller;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.activities.Home;
import com.teldaza.asynctask.AsyncTaskCalendar;
import com.teldaza.asynctask.AsyncTaskDriverStanding;
import com.teldaza.asynctask.AsyncTaskDrivers;
import com.teldaza.asynctask.AsyncTaskFacebookDetails;
import com.teldaza.asynctask.AsyncTaskGetTwitterDetails;
import com.teldaza.asynctask.AsyncTaskLastRace;
import com.teldaza.asynctask.AsyncTaskNews;
import com.teldaza.asynctask.AsyncTaskTeamStanding;
import com.teldaza.asynctask.AsyncTaskTeams;
import com.teldaza.asynctask.AsyncTaskVideoFeed;
import com.teldaza.constant.AppData;
import com.teldaza.db.AlexReviewDB;
import com.teldaza.db.AlexVideoDB;
import com.teldaza.db.CalenderDB;
import com.teldaza.db.DriverDB;
import com.teldaza.db.FacebookDB;
import com.teldaza.db.NewsDB;
import com.teldaza.db.ResultDB;
import com.teldaza.db.TeamsDB;
import com.teldaza.db.TwitterDB;
import com.teldaza.db.VideoDB;
import com.teldaza.facebook.FacebookMainFeedClass;
import com.teldaza.interfaces.InterFaceFacebook;
import com.teldaza.interfaces.InterfaceCalendar;
import com.teldaza.interfaces.InterfaceDriverStanding;
import com.teldaza.interfaces.InterfaceDrivers;
import com.teldaza.interfaces.InterfaceLastRace;
import com.teldaza.interfaces.InterfaceNews;
import com.teldaza.interfaces.InterfaceTeamStanding;
import com.teldaza.interfaces.InterfaceTeams;
import com.teldaza.interfaces.InterfaceTwitterFeed;
import com.teldaza.interfaces.InterfaceVideoFeed;
import com.teldaza.setget.SetgetCalendarMain;
import com.teldaza.setget.SetgetDriverMain;
import com.teldaza.setget.SetgetDriverStandingMain;
import com.teldaza.setget.SetgetLastRaceMain;
import com.teldaza.setget.SetgetNewsMain;
import com.teldaza.setget.SetgetTeamStandingMain;
import com.teldaza.setget.SetgetTeamsMain;
import com.teldaza.setget.SetgetVideoMain;
import com.teldaza.twitter.Tweet;
import com.teldaza.util.CommonMethods;
import com.teldaza.webservice.URLs;

import java.util.ArrayList;

/**
 * The tab bar. One tab per feed, each view's id is its AppData.ADAPTER_* number. Choosing a tab
 * fetches its feed, stores it in its DB class and hands it to Home's ListViewController; when
 * the feed fails or comes back empty, the copy stored before is shown instead.
 */
public class TopbarController implements View.OnClickListener {

	/**
	 * TABS, ICONS and TEXTS are parallel arrays, where index i gives tab i's id, icon and label.
	 * All three must therefore keep the same length and order.
	 */
	private static final int[] TABS = { AppData.ADAPTER_HOME, AppData.ADAPTER_VIDEO, AppData.ADAPTER_TWITTER,
			AppData.ADAPTER_NEWS, AppData.ADAPTER_DRIVERS, AppData.ADAPTER_TEAM, AppData.ADAPTER_LASTRACE,
			AppData.ADAPTER_CALENDER, AppData.ADAPTER_REVIEW };
	private static final int[] ICONS = { R.drawable.icon_home_topbar, R.drawable.icon_video_topbar,
			R.drawable.icon_social_topbar, R.drawable.icon_news_topbar, R.drawable.icon_driver_topbar,
			R.drawable.icon_teams_topbar, R.drawable.icon_lastrace_topbar, R.drawable.icon_calender_topbar,
			R.drawable.icon_alexyoung_topbar };
	private static final int[] TEXTS = { R.string.text_home, R.string.text_video, R.string.text_social,
			R.string.text_news, R.string.text_drivers, R.string.text_teams, R.string.text_lastrace,
			R.string.text_calender, R.string.text_alex_blog };

	private Activity activity;
	private ViewGroup rel_btnContainer;
	private ProgressBar left_prgsbar;
	private View left_singlelist, left_multilist;
	private TextView txt_listheader, text_multilist_top, text_multilist_bottom;

	/**
	 * Every view is looked up by id here, so the activity's layout must already be set.
	 * listViewController later casts the activity to Home, so only Home works.
	 */
	public TopbarController(Activity activity) {
		this.activity = activity;
		left_prgsbar = (ProgressBar) activity.findViewById(R.id.left_prgsbar);
		left_singlelist = activity.findViewById(R.id.left_singlelist);
		left_multilist = activity.findViewById(R.id.left_multilist);
		txt_listheader = (TextView) activity.findViewById(R.id.txt_listheader);
		text_multilist_top = (TextView) activity.findViewById(R.id.text_multilist_top);
		text_multilist_bottom = (TextView) activity.findViewById(R.id.text_multilist_bottom);
		activity.findViewById(R.id.img_topshare).setOnClickListener(this);

		rel_btnContainer = (ViewGroup) activity.findViewById(R.id.rel_btnContainer);
		LayoutInflater inflater = LayoutInflater.from(activity);
		// rel_btnContainer must start empty: tab i is read back as child i, so any child already
		// present would shift every tab by one and give these ids to the wrong views.
		for (int i = 0; i < TABS.length; i++) {
			// Inflating with a root returns the root, so the new tab is fetched by index.
			inflater.inflate(R.layout.inflater_topbar_tab, rel_btnContainer);
			ViewGroup tab = (ViewGroup) rel_btnContainer.getChildAt(i);
			tab.setId(TABS[i]);
			// The tab layout must hold its icon as child 0 and its label as child 1.
			CommonMethods.setIconAndText(activity, (ImageView) tab.getChildAt(0), ICONS[i], (TextView) tab.getChildAt(1), TEXTS[i]);
			tab.setOnClickListener(this);
		}
	}

	/**
	 * Looked up through Home on every call, so Home's ListViewController must exist by the time a
	 * tab is selected.
	 */
	private ListViewController listViewController() {
		return ((Home) activity).mListViewController;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_topshare) {
			// Shares the current tab's link: the share dialog opens straight away, without
			// btn_share, which would reset isFromVideo.
			BottombarController.isFromVideo = true;
			BottombarController.sharelayoutStatus = true;
			View ll_ShareDialog = activity.findViewById(R.id.ll_ShareDialog);
			ll_ShareDialog.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.popup_show));
			ll_ShareDialog.setVisibility(View.VISIBLE);
			return;
		}
		selectTab(v.getId());
	}

	private void selectTab(int adapterId) {
		// Only the chosen tab gets the selected background; all others are reset, so no earlier
		// selection lingers.
		for (int i = 0; i < rel_btnContainer.getChildCount(); i++) {
			View tab = rel_btnContainer.getChildAt(i);
			tab.setBackgroundResource(tab.getId() == adapterId ? R.drawable.btn_topbar_selected : R.drawable.btn_topbar_deselected);
		}
		// The tabs stand in share_link's order.
		AppData.CURRENT_TAB_ID = adapterId - AppData.ADAPTER_HOME;
		// Cancelling the previous tab's tasks keeps a late reply from filling this tab's list,
		// since a cancelled AsyncTask skips onPostExecute. Clearing the registry afterwards leaves
		// it holding only the tasks started below.
		for (AsyncTask<Void, Void, Void> task : AppData.arrayListAsync) {
			task.cancel(true);
		}
		AppData.arrayListAsync.clear();
		listViewController().clearList();
		// Going offline only shows the dialog. The fetches below still run, and their failure
		// paths show the stored copies.
		if (!CommonMethods.isOnline(activity)) {
			CommonMethods.showNetworkDialog(activity);
		}

		// Twitter and the review tab show two lists at once, so they use the multilist layout,
		// whose two headers are set in the switch.
		boolean multilist = adapterId == AppData.ADAPTER_TWITTER || adapterId == AppData.ADAPTER_REVIEW;
		left_singlelist.setVisibility(multilist ? View.GONE : View.VISIBLE);
		left_multilist.setVisibility(multilist ? View.VISIBLE : View.GONE);
		// This offset and the one above both assume the ADAPTER_* ids in TABS run consecutively
		// from ADAPTER_HOME. For example, News at ADAPTER_HOME + 3 reads TEXTS[3], which is
		// text_news.
		CommonMethods.setIconAndText(activity, null, 0, txt_listheader, TEXTS[adapterId - AppData.ADAPTER_HOME]);

		switch (adapterId) {
		case AppData.ADAPTER_HOME:
		case AppData.ADAPTER_VIDEO:
			// Home and Video share the video feed and VideoDB; only the is_Home flag passed to the
			// list differs.
			getVideoFeed(adapterId);
			break;
		case AppData.ADAPTER_TWITTER:
			CommonMethods.setIconAndText(activity, null, 0, text_multilist_top, R.string.text_twitter);
			CommonMethods.setIconAndText(activity, null, 0, text_multilist_bottom, R.string.text_facebook);
			// The tab opens on the first page of both feeds.
			AppData.TWITTER_PAGENO = 0;
			AppData.FACEBOOK_NEXT = "";
			AppData.FACEBOOK_PREVIOUS = "";
			// Both fetches start with status 1, the forward direction, from the paging state reset
			// just above.
			getTwitterFeed(1);
			getFacebookPost(1, true);
			listViewController().loadVideoScroller(false);
			break;
		case AppData.ADAPTER_NEWS:
			getNews(false);
			break;
		case AppData.ADAPTER_DRIVERS:
			getDrivers();
			break;
		case AppData.ADAPTER_TEAM:
			getTeams();
			break;
		case AppData.ADAPTER_LASTRACE:
			getLastRace();
			break;
		case AppData.ADAPTER_CALENDER:
			getCalendar();
			break;
		case AppData.ADAPTER_REVIEW:
			CommonMethods.setIconAndText(activity, null, 0, text_multilist_top, R.string.text_alex_blog);
			CommonMethods.setIconAndText(activity, null, 0, text_multilist_bottom, R.string.text_alex_vid);
			// The review tab fills its two lists from two feeds, the review news and the review
			// videos, each kept in its own DB class.
			getNews(true);
			getVideoFeed(AppData.ADAPTER_REVIEW);
			break;
		default:
			break;
		}
	}

	/**
	 * The task is registered before execute, so a tab switch that comes right after this call
	 * still finds and cancels it.
	 */
	private void run(AsyncTask<Void, Void, Void> task) {
		AppData.arrayListAsync.add(task);
		task.execute();
	}

	/**
	 * The video feed for Home (shown with is_Home true), Video, and the review videos.
	 */
	private void getVideoFeed(final int adapterId) {
		final boolean isAlexReview = adapterId == AppData.ADAPTER_REVIEW;
		run(new AsyncTaskVideoFeed(activity, left_prgsbar, isAlexReview ? URLs.F1_AlexVideo : URLs.F1_Video,
				new InterfaceVideoFeed() {
					@Override
					public void isSuccess(SetgetVideoMain mSetgetVideoMain) {
						// An empty feed counts as a failure, so the stored table is neither
						// cleared nor replaced, and its rows are shown instead.
						if (mSetgetVideoMain.getmSetgetVideoItems().size() == 0) {
							isFailed();
							return;
						}
						// Clearing before the insert leaves each table holding only the latest
						// non-empty feed.
						if (isAlexReview) {
							AlexVideoDB mAlexVideoDB = new AlexVideoDB(activity);
							mAlexVideoDB.clearDB();
							mAlexVideoDB.insert_toDB_VideoDetails(mSetgetVideoMain);
						} else {
							VideoDB mVideoDB = new VideoDB(activity);
							mVideoDB.clearDB();
							mVideoDB.insert_toDB_VideoDetails(mSetgetVideoMain);
						}
						show(mSetgetVideoMain);
					}

					@Override
					public void isFailed() {
						// The stored rows are wrapped in a fresh SetgetVideoMain, so both paths
						// hand the list controller the same type.
						SetgetVideoMain stored = new SetgetVideoMain();
						stored.setmSetgetVideoItems(isAlexReview ? new AlexVideoDB(activity).getVideoTableData()
								: new VideoDB(activity).getVideoTableData());
						show(stored);
					}

					private void show(SetgetVideoMain mSetgetVideoMain) {
						// adapterId is passed unchanged, so review videos are shown under
						// ADAPTER_REVIEW, and is_Home is true only for the Home tab.
						listViewController().getSetgetVideoFeed(mSetgetVideoMain, adapterId,
								adapterId == AppData.ADAPTER_HOME, isAlexReview);
					}
				}));
	}

	private void getNews(final boolean isAlexReview) {
		run(new AsyncTaskNews(activity, isAlexReview, left_prgsbar, isAlexReview ? URLs.F1_AlexNews : URLs.F1_News,
				new InterfaceNews() {
					@Override
					public void isSuccess(SetgetNewsMain mSetgetNews) {
						if (mSetgetNews.getmSetgetNewsItems().size() == 0) {
							isFailed();
							return;
						}
						if (isAlexReview) {
							AlexReviewDB mAlexReviewDB = new AlexReviewDB(activity);
							mAlexReviewDB.clearDB();
							mAlexReviewDB.insert_toDB(mSetgetNews);
						} else {
							NewsDB mNewsDB = new NewsDB(activity);
							mNewsDB.clearDB();
							mNewsDB.insert_toDB(mSetgetNews);
						}
						// Review news also goes through ADAPTER_NEWS; only the isAlexReview flag
						// tells the two lists apart.
						listViewController().getSetgetNews(mSetgetNews.getmSetgetNewsItems(), AppData.ADAPTER_NEWS, isAlexReview);
					}

					@Override
					public void isFailed() {
						listViewController().getSetgetNews(isAlexReview ? new AlexReviewDB(activity).getNewsTablesData()
								: new NewsDB(activity).getNewsTablesData(), AppData.ADAPTER_NEWS, isAlexReview);
					}
				}));
	}

	/**
	 * The drivers details feed is stored first, so that the standings' detail page finds it.
	 */
	private void getDrivers() {
		run(new AsyncTaskDrivers(activity, left_prgsbar, URLs.F1_Drivers, new InterfaceDrivers() {
			@Override
			public void isSuccess(SetgetDriverMain mSetgetDriver) {
				// Details are replaced only when the feed has entries. The standings request
				// follows on success, on an empty result and on failure alike.
				if (mSetgetDriver.getmSetgetDriversItem().size() > 0) {
					DriverDB mDriverDB = new DriverDB(activity);
					mDriverDB.clearDBDetails();
					mDriverDB.insert_toDB_driverDetails(mSetgetDriver);
				}
				// Started from the callback through run, so this second task also joins the
				// registry, and a tab switch in between cancels it.
				getDriverStanding();
			}

			@Override
			public void isFailed() {
				getDriverStanding();
			}
		}));
	}

	private void getDriverStanding() {
		run(new AsyncTaskDriverStanding(activity, left_prgsbar, URLs.F1_Driver_Standings, new InterfaceDriverStanding() {
			@Override
			public void isSuccess(SetgetDriverStandingMain mSetgetDriver) {
				// Empty standings fall back to the stored driver list rather than showing nothing.
				if (mSetgetDriver.getmSetgetDriverStandings().size() == 0) {
					isFailed();
					return;
				}
				DriverDB mDriverDB = new DriverDB(activity);
				mDriverDB.clearDB();
				mDriverDB.insert_toDBDriverList(mSetgetDriver);
				listViewController().getSetgetDrivers(mSetgetDriver, AppData.ADAPTER_DRIVERS, false);
			}

			@Override
			public void isFailed() {
				SetgetDriverStandingMain stored = new SetgetDriverStandingMain();
				stored.setmSetgetDriverStandings(new DriverDB(activity).getDriverTableData());
				listViewController().getSetgetDrivers(stored, AppData.ADAPTER_DRIVERS, false);
			}
		}));
	}

	/**
	 * The teams details feed is stored first, so that the standings' detail page finds it.
	 */
	private void getTeams() {
		run(new AsyncTaskTeams(activity, left_prgsbar, URLs.F1_Teams, new InterfaceTeams() {
			@Override
			public void isSuccess(SetgetTeamsMain mSetgetTeams) {
				// Same two-step chain as getDrivers: the details are stored first when non-empty,
				// then the standings are requested in every case.
				if (mSetgetTeams.getmArrTeamsItems().size() > 0) {
					TeamsDB mTeamsDB = new TeamsDB(activity);
					mTeamsDB.clearDBDetails();
					mTeamsDB.insert_toDBForTEAM_Details(mSetgetTeams);
				}
				getTeamStanding();
			}

			@Override
			public void isFailed() {
				getTeamStanding();
			}
		}));
	}

	private void getTeamStanding() {
		run(new AsyncTaskTeamStanding(activity, left_prgsbar, URLs.F1_Team_Standings, new InterfaceTeamStanding() {
			@Override
			public void isSuccess(SetgetTeamStandingMain mSetgetTeamStanding) {
				// As with drivers, empty standings show the stored team list.
				if (mSetgetTeamStanding.getmTeamStandingSetgets().size() == 0) {
					isFailed();
					return;
				}
				TeamsDB mTeamsDB = new TeamsDB(activity);
				mTeamsDB.clearDB();
				mTeamsDB.insert_toDBTeamList(mSetgetTeamStanding);
				listViewController().getSetgetTeams(mSetgetTeamStanding, AppData.ADAPTER_TEAM, false);
			}

			@Override
			public void isFailed() {
				SetgetTeamStandingMain stored = new SetgetTeamStandingMain();
				stored.setmTeamStandingSetgets(new TeamsDB(activity).getTeamTableData());
				listViewController().getSetgetTeams(stored, AppData.ADAPTER_TEAM, false);
			}
		}));
	}

	private void getLastRace() {
		// The video scroller is turned off for this tab before the fetch starts, as for Calendar
		// and Twitter.
		listViewController().loadVideoScroller(false);
		run(new AsyncTaskLastRace(activity, left_prgsbar, URLs.F1_Lastrace, new InterfaceLastRace() {
			@Override
			public void isSuccess(SetgetLastRaceMain mSetgetLastRace) {
				// An empty result shows the stored race results instead of an empty list.
				if (mSetgetLastRace.getmSetgetLastRaceDetails().size() == 0) {
					isFailed();
					return;
				}
				ResultDB mResultDB = new ResultDB(activity);
				mResultDB.clearDB();
				mResultDB.insert_toDB_result(mSetgetLastRace);
				listViewController().getSetgetLastRace(mSetgetLastRace, AppData.ADAPTER_LASTRACE, false);
			}

			@Override
			public void isFailed() {
				SetgetLastRaceMain stored = new SetgetLastRaceMain();
				stored.setmSetgetLastRaceDetails(new ResultDB(activity).getResultTableData());
				listViewController().getSetgetLastRace(stored, AppData.ADAPTER_LASTRACE, false);
			}
		}));
	}

	private void getCalendar() {
		listViewController().loadVideoScroller(false);
		run(new AsyncTaskCalendar(activity, left_prgsbar, URLs.F1_Calendar, new InterfaceCalendar() {
			@Override
			public void isSuccess(SetgetCalendarMain calendar) {
				// Unlike Home's calendar request, an empty calendar here shows the stored one, and
				// no countdown is involved.
				if (calendar.getArrSetgetCalenderDetails().size() == 0) {
					isFailed();
					return;
				}
				CalenderDB mCalenderDB = new CalenderDB(activity);
				mCalenderDB.clearDB();
				mCalenderDB.insert_toDB_VideoDetails(calendar);
				listViewController().getSetgetCalender(calendar, AppData.ADAPTER_CALENDER, false);
			}

			@Override
			public void isFailed() {
				SetgetCalendarMain stored = new SetgetCalendarMain();
				stored.setArrSetgetCalenderDetails(new CalenderDB(activity).getCalenderTableData());
				listViewController().getSetgetCalender(stored, AppData.ADAPTER_CALENDER, false);
			}
		}));
	}

	/**
	 * A page of tweets: loadMoreStatus 0 goes a page back, 1 a page on.
	 */
	public void getTwitterFeed(int loadMoreStatus) {
		run(new AsyncTaskGetTwitterDetails(activity, AppData.TWITTER_FEEDRANGE, loadMoreStatus, left_prgsbar,
				new InterfaceTwitterFeed() {
					@Override
					public void isSuccess(ArrayList<Tweet> mArrTweets) {
						// Each page that arrives is stored through TwitterDB and shown with no
						// emptiness check. On failure the stored tweets are shown instead.
						new TwitterDB(activity).insert_toDB(mArrTweets);
						listViewController().getSetgetTwitterFeed(mArrTweets, AppData.ADAPTER_TWITTER);
					}

					@Override
					public void isFailed() {
						listViewController().getSetgetTwitterFeed(new TwitterDB(activity).getTweetTablesData(),
								AppData.ADAPTER_TWITTER);
					}
				}));
	}

	/**
	 * A page of Facebook posts: loadMoreStatus 0 follows the previous link, 1 the next one.
	 */
	public void getFacebookPost(int loadMoreStatus, boolean progressCancelStatus) {
		run(new AsyncTaskFacebookDetails(activity, left_prgsbar, loadMoreStatus, new InterFaceFacebook() {
			@Override
			public void isSuccess(FacebookMainFeedClass mfacebookmain) {
				// Only the post list is stored. On failure a fresh FacebookMainFeedClass carries
				// the stored posts, so the list controller gets the same type either way.
				new FacebookDB(activity).insert_toDB(mfacebookmain.getArrayList());
				listViewController().getSetgetFaceBookPost(mfacebookmain, AppData.ADAPTER_FACEBOOK);
			}

			@Override
			public void onFailed() {
				FacebookMainFeedClass stored = new FacebookMainFeedClass();
				stored.setArrayList(new FacebookDB(activity).getFaceBookTablesData());
				listViewController().getSetgetFaceBookPost(stored, AppData.ADAPTER_FACEBOOK);
			}
		}, progressCancelStatus));
	}
}
