/*
 * Renders a list of Tweet objects into rows of inflatter_twitter, each with author details, text,
 * a relative age, a profile image and an expandable section, and reuses row views through a
 * ViewHolder stored in the view's tag. Expand and collapse taps do not change the tweet. They
 * report the request and the row position to the SocialMediaExpandedStatus callback given to the
 * constructor. getView shows or hides the expanded section from each tweet's isExpanded flag when
 * the row is next bound. Profile images load asynchronously through the ImageLoader singleton, and
 * a progress bar is shown while a load runs.
 */
package com.teldaza.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.controller.ListViewController;
import com.teldaza.twitter.Tweet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @Description: Tweet List Adapter class
 */
public class TweetListAdapter extends BaseAdapter {

    LayoutInflater vi;
    Context mContext;
    private ArrayList<Tweet> mMyPost_subShow;
    LayoutInflater inflater;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Receives expand and collapse requests from row taps; the adapter itself never changes a
     * tweet's expanded flag.
     */
    ListViewController.SocialMediaExpandedStatus soExpandedStatus;

    public TweetListAdapter(Context context,
                            ArrayList<Tweet> MyPost_subShowList, ListViewController.SocialMediaExpandedStatus soExpandedStatus) {
        this.soExpandedStatus = soExpandedStatus;
        mContext = context;
        mMyPost_subShow = MyPost_subShowList;

        imageLoader = ImageLoader.getInstance();
        // Profile images are cleared before loading, cached on disk, scaled to the exact view
        // size, decoded as RGB_565 (two bytes per pixel, no alpha) and faded in over 300 ms.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return mMyPost_subShow.size();
    }

    public Object getItem(int position) {
        return mMyPost_subShow.get(position);
    }

    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    public static class ViewHolder {
        public TextView txt_name, txt_screenname,
                txt_tweets, txt_tweet_collapse, txt_Expand, txt_tweets_url, txt_tweet_count, txt_Time;
        public ImageView img_profile;
        public ProgressBar progressBar;
        public LinearLayout ll_ExpandedView;

    }

    /**
     * @Description:Get View method to add data to list layout inflater
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        final ViewHolder holder;
        // Child views are looked up only when a new row is inflated; the holder saved as the tag
        // serves every later bind of the same view.
        if (v == null) {
            v = vi.inflate(R.layout.inflatter_twitter, null);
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
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // The fields are bound in three separate try blocks, so a failure in one block only skips
        // the rest of that block. If the date fails to parse or the user is null, name, URL and
        // retweet count are skipped, but screen name and text are still attempted. Failures are
        // only logged; the skipped fields are cleared first, so a recycled row shows no other
        // tweet's values.
        holder.txt_Time.setText("");
        holder.txt_name.setText("");
        holder.txt_tweets_url.setText("");
        holder.txt_tweet_count.setText("");
        try {
            // An empty date leaves txt_Time empty. A null date throws, and the exception is
            // caught below.
            if (mMyPost_subShow.get(position).getDateCreated().length() > 0) {
                // Day and month names are parsed in English, as the feed writes them. The pattern
                // includes a zone field, so the parsed instant follows the offset in the string.
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "EEE MMM dd HH:mm:ss zzzz yyyy", Locale.ENGLISH);
                TimeZone tz = TimeZone.getDefault();
                sdf.setTimeZone(tz);
                Date d1 = sdf.parse(mMyPost_subShow.get(position).getDateCreated());
                Date d2 = new Date();
                // Age in milliseconds; a creation time in the future makes it negative.
                long diff = d2.getTime() - d1.getTime();
                // Whole days take priority: 3 days 5 hours is 277,200,000 ms, which divided by
                // 86,400,000 gives 3 and is shown as "3 d".
                if (diff / (24 * 60 * 60 * 1000) > 0) {
                    holder.txt_Time.setText(String.valueOf(diff / (24 * 60 * 60 * 1000)) + " d");

                } else if (diff / (60 * 60 * 1000) > 0 && diff / (60 * 60 * 1000) < 25) {
                    holder.txt_Time.setText(String.valueOf(diff / (60 * 60 * 1000)) + " h");

                } else if (diff / (60 * 1000) < 61) {
                    holder.txt_Time.setText(String.valueOf(Math.max(0, diff / (60 * 1000))) + " m");

                }
            }
            holder.txt_name.setText(mMyPost_subShow.get(position).getUser().getName());
            holder.txt_tweets_url.setText(mMyPost_subShow.get(position).getUser().getTweetUrl());
            holder.txt_tweet_count.setText(mMyPost_subShow.get(position).getRetweet_count());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.txt_screenname.setText("@" + mMyPost_subShow.get(position).getUser().getScreenName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            holder.txt_tweets.setText(mMyPost_subShow.get(position).getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Visibility is set in both branches, so a recycled row never keeps the previous tweet's
        // expanded state.
        if (!mMyPost_subShow.get(position).isExpanded()) {
            holder.ll_ExpandedView.setVisibility(View.GONE);
            holder.txt_Expand.setVisibility(View.VISIBLE);
        } else {
            // This branch runs on every bind of an expanded tweet, so the animation replays
            // whenever such a row is bound again, for example after scrolling back to it.
            AnimationSet set = new AnimationSet(true);
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(250);
            set.addAnimation(animation);
            // Slides the section down from one full height of itself above its place to its
            // resting position over 350 ms, while the fade runs for 250 ms.
            animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f

            );
            animation.setDuration(350);
            set.addAnimation(animation);
            // setAnimation only attaches the set, and it starts when the view is next drawn rather
            // than at this call.
            holder.ll_ExpandedView.setAnimation(set);
            holder.ll_ExpandedView.setVisibility(View.VISIBLE);
            holder.txt_Expand.setVisibility(View.GONE);
        }

        // Listeners are replaced on each bind, so a recycled row reports the position it now
        // shows, captured through the final parameter.
        holder.txt_Expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a request: the section appears expanded once this tweet's isExpanded
                // returns true on a later bind.
                soExpandedStatus.getExpandedStatus(true, position);


            }
        });


        holder.txt_tweet_collapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests collapse for the same position; the section hides only when a later
                // bind sees isExpanded false.
                soExpandedStatus.getExpandedStatus(false, position);
            }
        });
        // holder is final so these listener callbacks can reach this row's progress bar.
        imageLoader.displayImage(mMyPost_subShow.get(position).getUser().getProfileImageUrl(), holder.img_profile, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // The bar is shown when a load begins and hidden again when the load fails or
                // completes.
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
