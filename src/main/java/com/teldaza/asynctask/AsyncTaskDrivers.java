/*
 * Downloads a drivers XML feed in the background and hands the parsed SetgetDriverMain to an
 * InterfaceDrivers listener. onPreExecute shows the progress bar and doInBackground sets
 * mSetgetDriverMain only on an online, error-free parse. onPostExecute hides the bar and reports
 * success or failure.
 */
package com.teldaza.asynctask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.teldaza.interfaces.InterfaceDrivers;
import com.teldaza.parse.ParseDrivers;
import com.teldaza.setget.SetgetDriverMain;
import com.teldaza.util.CommonMethods;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class AsyncTaskDrivers extends AsyncTask<Void, Void, Void> {

	private Context mContext;
	private String URL;
    @SuppressLint("NewApi")
	private InterfaceDrivers mInterfaceDriverStanding;
    private SetgetDriverMain mSetgetDriverMain;
    private  ProgressBar prgbar_leftfeed;
    @SuppressLint("NewApi")
    public AsyncTaskDrivers(Context context,ProgressBar prgbar_leftfeed, String url, InterfaceDrivers interfaceDriverStanding) {
		mContext=context;
		URL=url;
		this.prgbar_leftfeed=prgbar_leftfeed;
		mInterfaceDriverStanding=interfaceDriverStanding;
		// Stays null when the device is offline or the download or parse throws, so
		// onPostExecute reports isFailed.
		mSetgetDriverMain=null;
       
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			 // prgbar_leftfeed is used here without the null check that onPostExecute applies, and
			 // a NullPointerException is not caught, so callers must pass a real progress bar.
			 prgbar_leftfeed.setVisibility(View.VISIBLE);
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected Void doInBackground(Void... arg0) {
		try{
			   // Any failure is printed and swallowed, leaving mSetgetDriverMain null, which
			   // onPostExecute turns into isFailed.
			   if(CommonMethods.isOnline(mContext)){
				ParseDrivers parser=new ParseDrivers();
				try {
					mSetgetDriverMain =parser.parseXmlforMainFeed(CommonMethods.getInputStream(URL));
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
		// A cancelled task reports isFailed regardless of what was parsed.
		if(isCancelled()){
			mInterfaceDriverStanding.isFailed();
		}else{
			try{
					if(mSetgetDriverMain!=null){
						mInterfaceDriverStanding.isSuccess(mSetgetDriverMain);
					}else{
						mInterfaceDriverStanding.isFailed();	 
					}
			}catch(Exception e){
				// An exception thrown by the listener's isSuccess is also caught here, so isFailed
				// can follow an isSuccess call.
				mInterfaceDriverStanding.isFailed();
				e.printStackTrace();
			}

		}

	}
}
