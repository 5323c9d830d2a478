package com.teldaza.controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.constant.AppData;
import com.teldaza.db.CalenderDB;
import com.teldaza.flipclockwidget.FlipTimer;
import com.teldaza.interfaces.InterfaceStartTimer;
import com.teldaza.setget.SetgetCalenderDetails;
import com.teldaza.util.CommonMethods;
import com.teldaza.webservice.URLs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

/*
 * This is the bottombar controller.
 */
@SuppressLint("HandlerLeak")
public class BottombarController implements View.OnClickListener, InterfaceStartTimer {
	/**
	 * Static, so every instance and other classes see one value; it is set true when btn_share
	 * shows the panel, and false when btn_share, rl_Cancel or hidelayout hide it.
	 */
	public static boolean 	sharelayoutStatus = false;
	/**
	 * Chooses between the "top" share texts that carry a tab link (true) and the "bottom" texts
	 * (false); btn_share resets it to false as the panel opens, so the top variants apply only if
	 * something sets it true afterwards.
	 */
	public static boolean isFromVideo = false;
	public Button			btn_share, btn_mail, btn_twitter, btn_facebook, btn_info;
	public TextView			txt_race_Name;
	public FlipTimer 		mFlipTimer;
	RelativeLayout			rl_Cancel, ll_info_menucontainer;
	LinearLayout 			ll_ShareDialog;
	/**
	 * Maps each parsed race date to its "rawDate#name" string; two rows with the same date leave
	 * one entry, holding the later row's text.
	 */
	HashMap<Date, String>	hashMap=new HashMap<Date, String>();
	/**
	 * Race dates in parse order until sortDate orders them ascending; comapareDate walks this list
	 * and reads the names back through hashMap.
	 */
	ArrayList<Date>			arrayList=new ArrayList<Date>();
	TextView 				txt_header, txt_Lagal_information, txt_feed_back, txt_copy_right;
	FrameLayout  			frm_close, frm_Lagal_information,frm_feed_back, frm_copy_right;
	public Activity 		mActivity;

	// Intializing the parent activity object and init() method for initializing layout components.
	public BottombarController(Activity act) {
		// Stored before init runs, because every view lookup in init goes through mActivity.
		this.mActivity = act;
		// Looked up here rather than in init, but onClick needs it for btn_info and every info
		// menu item, so the constructor must finish before any click.
		ll_info_menucontainer	=	(RelativeLayout) mActivity.findViewById(R.id.ll_info_menucontainer);
		init();
	}

	/* Abstract method implemented from InterfaceStartTimer */
	@Override
	public void onStart() {
		try {
			// Any exception from reading, parsing or starting the timer is printed and dropped, so
			// the bar is left without a countdown rather than crashing.
			getRecentTimer();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/* It get the Recent Timer from Database.*/
	private void getRecentTimer() {
		// A new database helper is created on each call; a null or empty result means there is no
		// race to count down to.
		CalenderDB mCalenderDB=new CalenderDB(mActivity);
		ArrayList<SetgetCalenderDetails> arrSetgetCalenderDetails = mCalenderDB.getCalenderTableData();
		
		/* Only proceed when the database returned race entries.*/
		if (arrSetgetCalenderDetails!=null && arrSetgetCalenderDetails.size() > 0) {
			// Order matters: addToList fills both collections, sortDate orders the list, and
			// comapareDate relies on that order to find the nearest race.
			addToList(arrSetgetCalenderDetails);
			sortDate();
			comapareDate();
		}
	}
	
	/* Finds the first race date that is still in the future,
	 * shows its name and starts the countdown timer up to it.*/
	private void comapareDate() {
		// Because the list is ascending, the first date with a positive gap to now is the nearest
		// upcoming race; past races and one at exactly now are skipped, and if none lie ahead the
		// label and timer stay as they were.
		for (int i = 0; i < arrayList.size(); i++) {
			Date date1 = arrayList.get(i);
			// The current time is read afresh on every pass of the loop.
			Date date2 = Calendar.getInstance().getTime();
			long difference = date1.getTime()-date2.getTime();
			if (difference <= 0) {
			} else {
				// Index 0 is the raw date text as stored, still with its dashes, and becomes the
				// timer's stop time; index 1 is the race name, so a name containing '#' is shown
				// only up to that character.
				String[] stoptemp = hashMap.get(arrayList.get(i)).split("#");
				txt_race_Name.setText("Time to " + stoptemp[1]);
				mFlipTimer.getStoptime(stoptemp[0]);
				// The stop time must be set before startinit is called, since the timer starts
				// from the value given just above.
				mFlipTimer.startinit(mFlipTimer);
				break;
			}
		}
	}
	
	/* It sort the date */
	private void sortDate() {
		// Dates compare by their millisecond values, so the earliest race comes first and equal
		// dates end up next to each other.
		Collections.sort(arrayList, new Comparator<Date>() {
			public int compare(Date date1, Date date2) {
				return date1.compareTo(date2);
			}
		});
	}

	/*
	 * Parses each race date ('-' replaced by '/') with the
	 * format "yyyy/MM/dd HH:mm:ss", adds it to the Date ArrayList
	 * and maps it to "raceDate#name" in the HashMap.
	 */
	@SuppressLint("SimpleDateFormat")
	private void addToList(ArrayList<SetgetCalenderDetails> arralist) {
		
		// Parsing uses the device's default time zone and locale; one formatter serves every row
		// within this call.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		for (int i = 0; i < arralist.size(); i++) {
			String	raceDate		=arralist.get(i).getRaceDate();
			
			try 
			{
				// For example, a stored value shaped like yyyy-MM-dd HH:mm:ss becomes yyyy/MM/dd
				// HH:mm:ss to match the pattern; the map below keeps the original dashed text, not
				// this slashed copy.
				String slashedDate		=raceDate.replaceAll("-", "/");
				Date date = formatter.parse(slashedDate);
				hashMap.put(date, arralist.get(i).getRaceDate() + "#"+ arralist.get(i).getName());
				arrayList.add(date);
			} 
			catch (Exception exception) 
			{
				// A row whose date is null or fails to parse is printed and skipped, so it appears
				// in neither collection.
				exception.printStackTrace();
			}
		}
	}
	
	// Initializing Layout components.
	public void init() {
		// Each lookup casts the view with that id from the activity's current layout; an id absent
		// from it gives null, and the following setFont or setOnClickListener call would throw.
		mFlipTimer				=	(FlipTimer) mActivity.findViewById(R.id.countdowntimer_btmbr);
		txt_race_Name			=	(TextView) mActivity.findViewById(R.id.txt_race_Name);
		CommonMethods.setFont(mActivity, txt_race_Name);

		btn_share				=	(Button) mActivity.findViewById(R.id.btn_share);
		btn_share.setOnClickListener(this);

		btn_info				=	(Button)mActivity.findViewById(R.id.btn_info);
		btn_info.setOnClickListener(this);

		ll_ShareDialog			=	(LinearLayout) mActivity.findViewById(R.id.ll_ShareDialog);
		btn_twitter				=	(Button) mActivity.findViewById(R.id.btn_twitter);
		btn_mail				=	(Button) mActivity.findViewById(R.id.btn_mail);
		btn_facebook			=	(Button) mActivity.findViewById(R.id.btn_facebook);

		rl_Cancel				=	(RelativeLayout) mActivity.findViewById(R.id.rl_Cancel);

		frm_close				=	(FrameLayout)mActivity.findViewById(R.id.frm_close);
		frm_Lagal_information	=	(FrameLayout)mActivity.findViewById(R.id.frm_Lagal_information);
		frm_feed_back			=	(FrameLayout)mActivity.findViewById(R.id.frm_feed_back);
		frm_copy_right			=	(FrameLayout)mActivity.findViewById(R.id.frm_copy_right);

		txt_header				=	(TextView)mActivity.findViewById(R.id.txt_header);
		CommonMethods.setFont(mActivity, txt_header);
		txt_Lagal_information	=	(TextView)mActivity.findViewById(R.id.txt_Lagal_information);
		CommonMethods.setFont(mActivity, txt_Lagal_information);
		txt_feed_back			=	(TextView)mActivity.findViewById(R.id.txt_feed_back);
		CommonMethods.setFont(mActivity, txt_feed_back);
		txt_copy_right			=	(TextView)mActivity.findViewById(R.id.txt_copy_right);
		CommonMethods.setFont(mActivity, txt_copy_right);
		
		/* Setting Onclick event on Menu items.*/
		frm_close.setOnClickListener(this);
		// All menu items, share buttons and the cancel area route to onClick below, which tells
		// them apart by view id.
		frm_Lagal_information.setOnClickListener(this);
		frm_feed_back.setOnClickListener(this);
		frm_copy_right.setOnClickListener(this);

		btn_twitter.setOnClickListener(this);
		btn_mail.setOnClickListener(this);
		btn_facebook.setOnClickListener(this);

		rl_Cancel.setOnClickListener(this);
	}

	// Click event handling with respect to click button(on which button user click).
	@Override
	public void onClick(View v) {
		// Ids not listed here fall to default and are ignored.
		switch (v.getId()) {
		case R.id.btn_info: //Click Event on "i" button.
			// Raises the menu above its sibling views before it is shown or hidden.
			ll_info_menucontainer.bringToFront();
			// Toggle: a visible menu is hidden and the info icon reset, otherwise the menu is
			// shown and the icon switched to its selected form.
			if (ll_info_menucontainer.getVisibility() == View.VISIBLE) {
				Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
				ll_info_menucontainer.startAnimation(animation);
				ll_info_menucontainer.setVisibility(View.GONE);
				btn_info.setBackgroundResource(R.drawable.icon_info);
			} else {
				Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_show);
				ll_info_menucontainer.startAnimation(animation);
				ll_info_menucontainer.setVisibility(View.VISIBLE);
				btn_info.setBackgroundResource(R.drawable.icon_info_selected);
			}
			break;

		case R.id.btn_share: //Click Event on "Share" button.
			isFromVideo = false;
			// Toggles the share panel the same way, keeping sharelayoutStatus in step with its
			// visibility.
			if (ll_ShareDialog.getVisibility() == View.VISIBLE) {
				Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
				ll_ShareDialog.startAnimation(animation);
				ll_ShareDialog.setVisibility(View.GONE);
				sharelayoutStatus = false;
			} else {
				Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_show);
				ll_ShareDialog.startAnimation(animation);
				ll_ShareDialog.setVisibility(View.VISIBLE);
				sharelayoutStatus = true;
			}
			break;

		case R.id.frm_close: //Click Event on "Close" in the info menu.
			Animation animationxx = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
			ll_info_menucontainer.startAnimation(animationxx);
			ll_info_menucontainer.setVisibility(View.GONE);
			btn_info.setBackgroundResource(R.drawable.icon_info);
			break;

		// Each link item first closes the info menu and restores the icon, then opens its page.
		case R.id.frm_Lagal_information: //Click Event on "Get Legal Information".
			Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
			ll_info_menucontainer.startAnimation(animation);
			ll_info_menucontainer.setVisibility(View.GONE);
			btn_info.setBackgroundResource(R.drawable.icon_info);
			// ACTION_VIEW hands the URL to whichever installed app handles it.
			Intent legalIntent = new Intent(Intent.ACTION_VIEW);
			legalIntent.setData(Uri.parse(URLs.Legal_Information));
			mActivity.startActivity(legalIntent);
			break;

		case R.id.frm_feed_back: //Click Event on "Feed back".
			Animation animation1 = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
			ll_info_menucontainer.startAnimation(animation1);
			ll_info_menucontainer.setVisibility(View.GONE);
			btn_info.setBackgroundResource(R.drawable.icon_info);
			Intent in = new Intent(Intent.ACTION_VIEW);
			in.setData(Uri.parse(URLs.Feedback));
			mActivity.startActivity(in);
			break;

		case R.id.frm_copy_right://  Click Event on "Copy Right".
			Animation animation2 = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
			ll_info_menucontainer.startAnimation(animation2);
			ll_info_menucontainer.setVisibility(View.GONE);
			btn_info.setBackgroundResource(R.drawable.icon_info);
			Intent copyrightintent = new Intent(Intent.ACTION_VIEW);
			copyrightintent.setData(Uri.parse(URLs.Copyright));
			mActivity.startActivity(copyrightintent);
			break;

		case R.id.rl_Cancel: //Click Event on "Cancel".
			// Cancel only hides the panel and clears the flag; nothing is shared.
			sharelayoutStatus = false;
			Animation animation3 = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
			ll_ShareDialog.startAnimation(animation3);
			ll_ShareDialog.setVisibility(View.GONE);
			break;

		case R.id.btn_mail: //Click Event on mail.
			
			Animation animation4 = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
			ll_ShareDialog.startAnimation(animation4);
			ll_ShareDialog.setVisibility(View.GONE);
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			// One empty address leaves the recipient blank for the user to fill in.
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "" });
			
			// isFromVideo and AppData.isAsia pick one of four subject and body pairs; only the top
			// variants append a link from share_link at AppData.CURRENT_TAB_ID, which must be a
			// valid index into that array.
			if (isFromVideo) 
			{
				
				if (AppData.isAsia) 
				{
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mActivity.getString(R.string.text_share_subject_from_top_asia));
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mActivity.getString(R.string.text_share_from_top_asia)	+ "\n"+ 
							mActivity.getString(R.string.text_share_watch_more_at) + mActivity.getResources().getStringArray(R.array.share_link)[AppData.CURRENT_TAB_ID]);
				} 
				else 
				{
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mActivity.getString(R.string.text_share_subject_from_top_other));
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mActivity.getString(R.string.text_share_from_top_other) + "\n"+ 
							mActivity.getString(R.string.text_share_watch_more_at) + mActivity.getResources().getStringArray(R.array.share_link)[AppData.CURRENT_TAB_ID]);
				}
				
			} 
			else 
			{
				if (AppData.isAsia) 
				{
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mActivity.getString(R.string.text_share_subject_from_bottom_asia));
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mActivity.getString(R.string.text_share_from_bottom_asia));
				} 
				else 
				{
					emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, mActivity.getString(R.string.text_share_subject_from_bottom_other));
					emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mActivity.getString(R.string.text_share_from_bottom_other));
				}
			}
			// The chooser lets the user pick which app sends the mail.
			mActivity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

			break;
			
		case R.id.btn_twitter: //Click Event on Twitter.
			
			Animation animation5 = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
			ll_ShareDialog.startAnimation(animation5);
			ll_ShareDialog.setVisibility(View.GONE);
			// The app icon is the shared image; the cast needs that resource to be a bitmap
			// drawable, otherwise it throws ClassCastException.
			Drawable d_tw = mActivity.getResources().getDrawable(R.drawable.app_icon);
			Bitmap bitmap_tw = ((BitmapDrawable)d_tw).getBitmap();
			// Same four-way choice as for mail: the tweet is a subject plus a fixed suffix, with
			// the tab link only in the top variants.
			if (isFromVideo) 
			{
				if (AppData.isAsia) 
				{
					postToTwitter(	bitmap_tw,
								  	mActivity.getString(R.string.text_share_subject_from_top_asia)
									+ mActivity.getString(R.string.text_share_twitter_view_at)
									+ mActivity.getResources().getStringArray(R.array.share_link)[AppData.CURRENT_TAB_ID],
								  	"");
				}
				else
				{
					postToTwitter(	bitmap_tw,
								  	mActivity.getString(R.string.text_share_subject_from_top_other)
									+ mActivity.getString(R.string.text_share_twitter_view_at)
									+ mActivity.getResources().getStringArray(R.array.share_link)[AppData.CURRENT_TAB_ID],
									"");
				}
				
			} 
			else 
			{
				if (AppData.isAsia) 
				{
					postToTwitter(	bitmap_tw,
								  	mActivity.getString(R.string.text_share_subject_from_bottom_asia)
									+ mActivity.getString(R.string.text_share_twitter),
								  	"");
				}
				else
				{
					postToTwitter(	bitmap_tw,
								  	mActivity.getString(R.string.text_share_subject_from_bottom_other) 
									+ mActivity.getString(R.string.text_share_twitter),
								  	"");
				}
			}
			break;
			
		case R.id.btn_facebook: //Click Event on Facebook.
			
			Animation animation6 = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
			ll_ShareDialog.startAnimation(animation6);
			ll_ShareDialog.setVisibility(View.GONE);
			Drawable d_fb = mActivity.getResources().getDrawable(R.drawable.app_icon);
			Bitmap bitmap_fb = ((BitmapDrawable)d_fb).getBitmap();
			// The Facebook caption joins subject and body with newlines, and adds the "watch more"
			// tab link only in the top variants.
			if (isFromVideo) 
			{
				if (AppData.isAsia) 
				{
					postFB(	bitmap_fb,
							mActivity.getString(R.string.text_share_subject_from_top_asia)+ "\n" + 
							mActivity.getString(R.string.text_share_from_top_asia) + "\n" +
							mActivity.getString(R.string.text_share_watch_more_at) + mActivity.getResources().getStringArray(R.array.share_link)[AppData.CURRENT_TAB_ID], 
							"");
				} 
				else 
				{
					postFB(	bitmap_fb,
							mActivity.getString(R.string.text_share_subject_from_top_other) + "\n" + 
							mActivity.getString(R.string.text_share_from_top_other) + "\n" + 
							mActivity.getString(R.string.text_share_watch_more_at) + mActivity.getResources().getStringArray(R.array.share_link)[AppData.CURRENT_TAB_ID], 
							"");
				}
				
			} 
			else 
			{
				if (AppData.isAsia) 
				{
					postFB(	bitmap_fb,
							mActivity.getString(R.string.text_share_subject_from_bottom_asia) + "\n" + 
							mActivity.getString(R.string.text_share_from_bottom_asia), 
							"");
				} 
				else 
				{
					postFB(	bitmap_fb,
							mActivity.getString(R.string.text_share_subject_from_bottom_other) + "\n" + 
							mActivity.getString(R.string.text_share_from_bottom_other), 
							"");
				}
			}
			break;
			
		default:
			break;
		}
	}

	// Post the share view on the facebook.
	private void postFB(Bitmap mBitmap, String mCaption, String mHashTags) {
		// Passes the activity, image, caption and hash tags to CommonMethods.fb_post.
		CommonMethods mCommonMethods = new CommonMethods();
		mCommonMethods.fb_post(mActivity, mBitmap, mCaption, mHashTags, false);
	}

	// Post the share view on the Twitter.
	private void postToTwitter(Bitmap mBitmap, String mCaption, String mHashTags) 
	{
		// Passes the activity, image and caption to CommonMethods.twitter_post.
		CommonMethods mCommonMethods = new CommonMethods();
		mCommonMethods.twitter_post(mActivity, mBitmap, mCaption, "", false);
	}

	// Hide share layout.
	public void hidelayout() {
		// Lets other classes close the share panel; unlike the btn_share toggle it does not check
		// visibility first, and it always clears the shared flag.
		Animation animation4 = AnimationUtils.loadAnimation(mActivity, R.anim.popup_hide);
		ll_ShareDialog.startAnimation(animation4);
		ll_ShareDialog.setVisibility(View.GONE);
		sharelayoutStatus = false;
	}
}
