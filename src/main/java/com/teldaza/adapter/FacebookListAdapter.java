/*
 * Binds Facebook feed posts from a FacebookMainFeedClass to rows. Each row shows the poster's
 * name, the post text, the post's age and the poster's profile picture. The constructor takes the
 * post list and builds the Universal Image Loader instance and display options, which are held in
 * static fields shared by every adapter. getView computes the age from the created time and loads
 * the picture from a Graph API URL. A load listener shows the row's progress bar while the picture
 * loads.
 */
package com.teldaza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.controller.ListViewController;
import com.teldaza.facebook.FacebookFeedDataClass;
import com.teldaza.facebook.FacebookMainFeedClass;
import com.teldaza.webservice.URLs;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class FacebookListAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater vi;
	/**
	 * The empty initial list is replaced in the constructor by whatever getArrayList returns.
	 */
	private ArrayList<FacebookFeedDataClass> mMyPost_subShow = new ArrayList<FacebookFeedDataClass>();
	FacebookMainFeedClass facebookMainFeedClass = new FacebookMainFeedClass();
	/**
	 * The picture URL is usrImageurlBase, then the poster's user id, then usrImageurlend, which
	 * asks for the small picture.
	 */
	String usrImageurlBase = URLs.Graph_API;
	String usrImageurlend = "/picture?type=small";
	ListViewController.SocialMediaExpandedStatus soExpandedStatus;
	LayoutInflater inflater;

	public FacebookListAdapter(Context context, FacebookMainFeedClass facebookMainFeedClass) {
		this.mContext = context;
		this.mMyPost_subShow = facebookMainFeedClass.getArrayList();

		// These fields are static, so each new adapter reassigns them for all instances.
		imageLoader = ImageLoader.getInstance();
		// resetViewBeforeLoading clears a recycled ImageView before its new picture arrives.
		// RGB_565 uses two bytes per pixel instead of four, the disk cache is on, and each loaded
		// image fades in over 300 ms.
		options = new DisplayImageOptions.Builder().resetViewBeforeLoading(true).cacheOnDisc(true)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(300)).build();

		vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mMyPost_subShow.size();
	}

	@Override
	public Object getItem(int position) {
		return mMyPost_subShow.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The row id is the position itself.
		return position;
	}

	public static class ViewHolder {
		public TextView txt_name, txt_screenname, txt_tweets, txt_Expand, txt_tweet_collapse, txt_tweets_url,
				txt_tweet_count, txt_Time;
		public LinearLayout ll_ExpandedView;

		public ImageView img_profile_usr, img_profile;
		public ProgressBar progressBar;
	}

	/**
	 * Assigned only in the constructor, so getView depends on an adapter having been constructed
	 * first.
	 */
	private static ImageLoader imageLoader;
	private static DisplayImageOptions options;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolder holder;
		if (v == null) {
			v = vi.inflate(R.layout.inflater_facebook_list, null);
			holder = new ViewHolder();
			holder.txt_name = (TextView) v.findViewById(R.id.txt_name);
			holder.txt_screenname = (TextView) v.findViewById(R.id.txt_screenname);
			holder.txt_tweets = (TextView) v.findViewById(R.id.txt_tweets);
			holder.img_profile = (ImageView) v.findViewById(R.id.img_profile);
			holder.progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
			holder.txt_Expand = (TextView) v.findViewById(R.id.txt_Expand);
			holder.txt_tweet_collapse = (TextView) v.findViewById(R.id.txt_tweet_collapse);
			holder.ll_ExpandedView = (LinearLayout) v.findViewById(R.id.ll_ExpandedView);
			holder.txt_tweets_url = (TextView) v.findViewById(R.id.txt_tweets_url);
			holder.txt_tweet_count = (TextView) v.findViewById(R.id.txt_tweet_count);

			holder.txt_Time = (TextView) v.findViewById(R.id.txt_Time);
			v.setTag(holder);
		} else
			holder = (ViewHolder) v.getTag();

		// If the time is empty or fails to parse, txt_Time stays empty.
		holder.txt_Time.setText("");
		// Calls length() on the created time, so that value must not be null. When the string is
		// empty, age formatting is skipped.
		if ((mMyPost_subShow.get(position).getCreated_Time()).length() > 0) {
			// Parses text such as "2014-03-16T06:00:00+0000", where Z reads the numeric offset,
			// and that offset fixes the instant.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

			try {
				Date d1 = simpleDateFormat.parse(mMyPost_subShow.get(position).getCreated_Time());
				Date d2 = new Date();

				// Age of the post in days, hours or minutes
				long diff = d2.getTime() - d1.getTime();
				// Integer division truncates. For example, 90,000,000 ms gives 1 day, so "1 d".
				// 7,200,000 ms gives 0 days and 2 hours, so "2 h". 1,800,000 ms gives 0 hours and
				// 30 minutes, so "30 m". A post time in the future gives a negative diff, which
				// fails the first two tests, and Math.max turns it into "0 m".
				if ((diff / 86400000L) > 0) {
					holder.txt_Time.setText(String.valueOf(diff / 86400000L) + " d");
				} else if (((diff / 3600000L) > 0) && ((diff / 3600000L) < 25)) {
					holder.txt_Time.setText(String.valueOf(diff / 3600000L) + " h");
				} else if ((diff / 60000L) < 61) {
					holder.txt_Time.setText(String.valueOf(Math.max(0, diff / 60000L)) + " m");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		holder.txt_name.setText(mMyPost_subShow.get(position).getUserName());
		// The screen name and URL fields are cleared on each bind so that a recycled row shows no
		// text from an earlier post.
		holder.txt_screenname.setText("");
		holder.txt_tweets.setText(mMyPost_subShow.get(position).getPost());
		holder.txt_tweets_url.setText("");

		// The listener captures this bind's holder. It shows the progress bar when loading starts
		// and hides it when loading fails or completes.
		imageLoader.displayImage(
				usrImageurlBase + mMyPost_subShow.get(position).getFromUserId() + usrImageurlend,
				holder.img_profile, options, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						holder.progressBar.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						holder.progressBar.setVisibility(View.GONE);
					}

					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						holder.progressBar.setVisibility(View.GONE);
					}

				});
		return v;
	}
}
