/*
 * Downloads a calendar XML feed from a URL the caller supplies, parses it in the background and
 * hands the resulting SetgetCalendarMain to an InterfaceCalendar listener. onPreExecute shows the
 * optional progress bar. doInBackground fills mSetgetCalendarMain only when the device is online
 * and parsing succeeds. onPostExecute hides the bar and calls isSuccess or isFailed.
 */
package com.teldaza.asynctask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.teldaza.interfaces.InterfaceCalendar;
import com.teldaza.parse.ParseCalendar;
import com.teldaza.setget.SetgetCalendarMain;
import com.teldaza.util.CommonMethods;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class AsyncTaskCalendar extends AsyncTask<Void, Void, Void> {

	private Context mContext;
	private String URL;
    @SuppressLint("NewApi")
	private InterfaceCalendar mInterfaceCalendar;
    private SetgetCalendarMain mSetgetCalendarMain;
    private  ProgressBar prgbar_leftfeed;
    @SuppressLint("NewApi")
    public AsyncTaskCalendar(Context context,ProgressBar prgbar_leftfeed, String url, InterfaceCalendar interfaceCalendar) {
		mContext=context;
		URL=url;
		this.prgbar_leftfeed=prgbar_leftfeed;
		mInterfaceCalendar=interfaceCalendar;
		// Stays null when the device is offline or the download or parse throws, so
		// onPostExecute reports isFailed.
		mSetgetCalendarMain=null;
       
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
	     // The progress bar may be null; both here and in onPostExecute it is only touched when
	     // present.
	     if(prgbar_leftfeed!=null){
			prgbar_leftfeed.setVisibility(View.VISIBLE);
	     }
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected Void doInBackground(Void... arg0) {
		try{
			   // Network and parse errors are caught and printed, which leaves mSetgetCalendarMain
			   // null instead of ending the task with an exception.
			   if(CommonMethods.isOnline(mContext)){
				ParseCalendar parser=new ParseCalendar();
				try {
					mSetgetCalendarMain =parser.parseXmlforMainFeed(CommonMethods.getInputStream(URL));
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

	@SuppressLint("NewApi")
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if(prgbar_leftfeed!=null){
			 prgbar_leftfeed.setVisibility(View.GONE);
		}
		// A cancelled task reports isFailed even when a result was parsed, so the listener never
		// gets data from a cancelled load.
		if(isCancelled()){
			mInterfaceCalendar.isFailed();
		}else{
			try{
				if(mSetgetCalendarMain!=null){
						mInterfaceCalendar.isSuccess(mSetgetCalendarMain);
				}else{
					mInterfaceCalendar.isFailed();	 
				}
			}catch(Exception e){
				// An exception thrown from inside the listener's isSuccess also lands here, so
				// that listener can see isSuccess followed by isFailed.
				mInterfaceCalendar.isFailed();
				e.printStackTrace();
			}

		}

	}
}
