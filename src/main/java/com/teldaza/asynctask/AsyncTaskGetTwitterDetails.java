/*
 * Loads one page of tweets for a fixed account in the background and reports the list to an
 * InterfaceTwitterFeed listener. The page to fetch lives in the shared static
 * AppData.TWITTER_PAGENO. onPreExecute moves it before doInBackground reads it, so every started
 * task changes the page seen by later tasks too.
 */
package com.teldaza.asynctask;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.teldaza.constant.AppData;
import com.teldaza.db.TwitterDB;
import com.teldaza.interfaces.InterfaceTwitterFeed;
import com.teldaza.twitter.Tweet;
import com.teldaza.twitter.TweetFeed;
import com.teldaza.util.CommonMethods;

import java.util.ArrayList;

public class AsyncTaskGetTwitterDetails extends AsyncTask<Void, Void, Void>{
	private Context mContext;
	private InterfaceTwitterFeed mInterfaceTwitterFeed;
	private ArrayList<Tweet> twits;
	private int loadMore_Status;
	 private  ProgressBar prgbar_leftfeed;
	private int pageNo;
	private String TWITTER_RESULT;
	private int count;

	public AsyncTaskGetTwitterDetails(Context context, int count, int loadMore_Status,ProgressBar prgbar_leftfeed, InterfaceTwitterFeed mInterfaceTwitterFeed){
		mContext=context;
		this.loadMore_Status=loadMore_Status;
		this.count=count;
		this.prgbar_leftfeed=prgbar_leftfeed;
		this.mInterfaceTwitterFeed=mInterfaceTwitterFeed;

	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Page number moves back for loadMore_Status 0 and forward otherwise
		if(loadMore_Status==0){

			// Values below 2 reset to 1, so moving back never goes under page 1: 3 becomes 2,
			// while 1 and 0 both become 1.
			if(AppData.TWITTER_PAGENO<2){
				AppData.TWITTER_PAGENO=1;
			}else{
				AppData.TWITTER_PAGENO=AppData.TWITTER_PAGENO-1;
			}
		}else{
			// The progress bar is shown only when loading forward from a page below 1, such as 0
			// to 1; onPostExecute hides it in every case.
			if(AppData.TWITTER_PAGENO<1){
				try{
					if(prgbar_leftfeed!=null){
					  prgbar_leftfeed.setVisibility(View.VISIBLE);
					}
	
				}catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}

			AppData.TWITTER_PAGENO=AppData.TWITTER_PAGENO+1;

		}

	}

	@Override
	protected Void doInBackground(Void... arg0) {


		try{

			if(CommonMethods.isOnline(mContext)){
				TweetFeed mTweetFeed= new TweetFeed();
				// Requests count tweets for the page number set in onPreExecute.
				TWITTER_RESULT=mTweetFeed.getTwitterStream("SampleMotorFeed",count,AppData.TWITTER_PAGENO);
				twits=mTweetFeed.jsonToTwitter(TWITTER_RESULT);
			}

		}catch(Exception ex){
			ex.printStackTrace();
		}

		return null;
	}


	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if(prgbar_leftfeed!=null){
		 prgbar_leftfeed.setVisibility(View.GONE);
		}
		try{

			if(isCancelled()){
				mInterfaceTwitterFeed.isFailed();
			}else{
				// A null or empty list counts as failure, and TwitterDB is cleared only when
				// tweets arrived, right before isSuccess.
				if(twits!=null && twits.size()>0){
					
					TwitterDB mTwitterDB=new TwitterDB(mContext);
					mTwitterDB.clearDB();
					mInterfaceTwitterFeed.isSuccess(twits);
					
				}else{
					mInterfaceTwitterFeed.isFailed();
				}
			}
		}catch(Exception e){
			mInterfaceTwitterFeed.isFailed();
			e.printStackTrace();
		}

	}


}
