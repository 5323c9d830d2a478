/*
 * Downloads a news XML feed in the background and hands the parsed SetgetNewsMain to an
 * InterfaceNews listener. onPreExecute shows the progress bar, doInBackground parses only when the
 * device is online, and onPostExecute hides the bar and reports the outcome.
 */
package com.teldaza.asynctask;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.teldaza.interfaces.InterfaceNews;
import com.teldaza.parse.ParseNews;
import com.teldaza.setget.SetgetNewsMain;
import com.teldaza.util.CommonMethods;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class AsyncTaskNews extends AsyncTask<Void, Void, Void> {

	private Context mContext;
	private String URL;
	private InterfaceNews mInterfaceNews;
    private SetgetNewsMain mSetgetNewsMain;
    private boolean isAlexReview;
    private  ProgressBar prgbar_leftfeed;
	public AsyncTaskNews(Context context, boolean isAlexReview,ProgressBar prgbar_leftfeed, String url, InterfaceNews interfaceNews) {
		mContext=context;
		URL=url;
		this.prgbar_leftfeed=prgbar_leftfeed;
		mInterfaceNews=interfaceNews;
		this.isAlexReview=isAlexReview;
		// Stays null when the device is offline or the download or parse throws, so
		// onPostExecute reports isFailed.
		mSetgetNewsMain=null;
       
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			// prgbar_leftfeed must not be null: it is dereferenced without a check, and a
			// NullPointerException is not caught here.
			prgbar_leftfeed.setVisibility(View.VISIBLE);
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try{
			   if(CommonMethods.isOnline(mContext)){
				ParseNews parser=new ParseNews();
				try {
					// isAlexReview is passed unchanged to ParseNews; this class has no other use
					// for it.
					mSetgetNewsMain =parser.parseXmlforMainFeed(CommonMethods.getInputStream(URL), isAlexReview);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

		}catch(Exception e){
			e.printStackTrace();
		}

		return null;

	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if(prgbar_leftfeed!=null){
			 prgbar_leftfeed.setVisibility(View.GONE);
		}
		// A cancelled task always reports isFailed, even with a parsed result in hand.
		if(isCancelled()){
			mInterfaceNews.isFailed();
		}else{
			try{
					if(mSetgetNewsMain!=null){
						mInterfaceNews.isSuccess(mSetgetNewsMain);
					}else{
						mInterfaceNews.isFailed();	 
					}
			}catch(Exception e){
				// Also catches exceptions thrown by the listener's isSuccess, so isFailed can
				// follow isSuccess.
				mInterfaceNews.isFailed();
				e.printStackTrace();
			}

		}

	}
}
