/*
 * Fetches a page of Facebook feed items in the background and gives them to an InterFaceFacebook
 * listener. With loadMore_Status 0, doInBackground reads the paging URL from
 * AppData.FACEBOOK_PREVIOUS; with any other value it reads AppData.FACEBOOK_NEXT. It loads that
 * URL through callFBForPaging, or falls back to callFB for a token-then-feed load when the stored
 * URL is empty. Both paths write facebookMainFeedClass, which onPostExecute checks before clearing
 * FacebookDB and calling isSuccess, or else calls onFailed.
 */
package com.teldaza.asynctask;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import com.teldaza.constant.AppData;
import com.teldaza.db.FacebookDB;
import com.teldaza.facebook.FacebookMainFeedClass;
import com.teldaza.facebook.FacebookNetworkCalls;
import com.teldaza.facebook.FacebookUrlData;
import com.teldaza.interfaces.InterFaceFacebook;
import com.teldaza.util.CommonMethods;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.CUPCAKE)
public class AsyncTaskFacebookDetails extends AsyncTask<Void, Void, Void>{

	/**
	 * "NA" marks a token or feed body that has not been downloaded; callFB tests the token against
	 * it before the feed request.
	 */
	String acessToken="NA";
	String feedJson="NA";
	String URL="";
	/**
	 * When false, onPostExecute leaves the progress bar visible, so the caller has to hide it.
	 */
	boolean progressCancelStatus=false;
	int loadMore_Status;
	Context mContext;
	InterFaceFacebook interFaceBook;
	FacebookMainFeedClass facebookMainFeedClass= new FacebookMainFeedClass();
	ProgressBar prgbar_leftfeed;

	public AsyncTaskFacebookDetails(Context context, ProgressBar prgbar_leftfeed,int loadMore_Status,InterFaceFacebook interFaceBook, boolean progressCancelStatus)
	{
		this.interFaceBook=interFaceBook;
		this.mContext=context;
		this.loadMore_Status=loadMore_Status;
        this.prgbar_leftfeed=prgbar_leftfeed;
        this.progressCancelStatus=progressCancelStatus;
        
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{

			if(prgbar_leftfeed!=null){
			  prgbar_leftfeed.setVisibility(View.VISIBLE);
			}

		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Void doInBackground(Void... arg0) {
		
		try{


			if(CommonMethods.isOnline(mContext)){

				if(loadMore_Status==0){

					
					if(!(AppData.FACEBOOK_PREVIOUS.equals(""))){

						// replaceAll takes a regex, but "limit=25" has no special characters and
						// matches literally: a URL ending in &limit=25 is sent ending in
						// &limit=50, and a URL with any other limit is sent unchanged.
						String temp_pre=AppData.FACEBOOK_PREVIOUS.replaceAll("limit=25", "limit=50");
						
						callFBForPaging(temp_pre);

					}else{
						callFB();
					}

				}else{

					if(!(AppData.FACEBOOK_NEXT.equals(""))){

						String temp_next=AppData.FACEBOOK_NEXT.replaceAll("limit=25", "limit=50");
						
						callFBForPaging(temp_next);

					}else{
						callFB();
					}

				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}

		return null;
	}




	/**
	 *  Called twice first to get the acess token and second to get the Feed data.
	 */
	private void callFB() {
		FacebookNetworkCalls facebookNetworkCalls= new FacebookNetworkCalls ();
		// The token download has to come first because the feed request uses it. On a null or "NA"
		// token no feed request is made, and facebookMainFeedClass keeps its earlier value.
		acessToken=facebookNetworkCalls.downloadJesonFromUrl(FacebookUrlData.getAcessToken(mContext));
		if(acessToken !=null && !acessToken.equals("NA")){
			feedJson=facebookNetworkCalls.downloadJesonFromUrl(FacebookUrlData.getFeedUrl(mContext), acessToken);
			facebookMainFeedClass=facebookNetworkCalls.parseJson(feedJson);

		}
	}

	private void callFBForPaging(String url) {
		FacebookNetworkCalls facebookNetworkCalls= new FacebookNetworkCalls ();
		// The stored paging URL is requested as is, with no separate token request.
		feedJson=facebookNetworkCalls.downloadJesonFromUrlForPagination(url);
		facebookMainFeedClass=facebookNetworkCalls.parseJson(feedJson);

	}

	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if(progressCancelStatus){
			if(prgbar_leftfeed!=null){
		     prgbar_leftfeed.setVisibility(View.GONE);
			}
		}
		try{
			if(isCancelled()){
				interFaceBook.onFailed();
			}else{
				
				// A result with an empty item list counts as failure, the same as a null result.
				if(facebookMainFeedClass!=null && facebookMainFeedClass.getArrayList().size()>0)
				{
					// The FacebookDB cache is cleared only when a non-empty result has arrived,
					// just before the listener receives it.
					FacebookDB mFacebookDB=new FacebookDB(mContext);
					mFacebookDB.clearDB();
					interFaceBook.isSuccess(facebookMainFeedClass);					
				}else{
					interFaceBook.onFailed();
				}
			
			}

		}catch(Exception e){
			interFaceBook.onFailed();
			e.printStackTrace();
		}

	}
	


}
