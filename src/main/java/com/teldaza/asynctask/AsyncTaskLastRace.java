/*
 * Downloads a last-race results XML feed in the background and hands the parsed SetgetLastRaceMain
 * to an InterfaceLastRace listener. onPreExecute shows the progress bar, doInBackground fills
 * mSetgetLastRaceMain only on an online, error-free parse, and onPostExecute hides the bar and
 * calls isSuccess or isFailed.
 */
package com.teldaza.asynctask;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.teldaza.interfaces.InterfaceLastRace;
import com.teldaza.parse.ParseLastRace;
import com.teldaza.setget.SetgetLastRaceMain;
import com.teldaza.util.CommonMethods;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class AsyncTaskLastRace extends AsyncTask<Void, Void, Void> {

	private Context mContext;
	private String URL;
	private InterfaceLastRace mInterfaceDriversF1Results;
    private SetgetLastRaceMain mSetgetLastRaceMain;
    private  ProgressBar prgbar_leftfeed;
	public AsyncTaskLastRace(Context context, ProgressBar prgbar_leftfeed, String url, InterfaceLastRace interfaceDriversF1Results) {
		mContext=context;
		URL=url;
		this.prgbar_leftfeed=prgbar_leftfeed;
		mInterfaceDriversF1Results=interfaceDriversF1Results;
		// Stays null when the device is offline or the download or parse throws, so
		// onPostExecute reports isFailed.
		mSetgetLastRaceMain=null;
       
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			// There is no null check on prgbar_leftfeed here, unlike in onPostExecute, and only
			// Resources.NotFoundException is caught, so a non-null progress bar is required.
			prgbar_leftfeed.setVisibility(View.VISIBLE);
		     
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected Void doInBackground(Void... arg0) {
		try{
			   // Offline devices skip the request. XML, IO and other exceptions are printed and
			   // swallowed, so the only sign of failure is a null result.
			   if(CommonMethods.isOnline(mContext)){
				ParseLastRace parser=new ParseLastRace();
				try {
					mSetgetLastRaceMain =parser.parseXmlforDriverStanding(CommonMethods.getInputStream(URL));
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
		// Cancellation wins over any parsed result and always ends in isFailed.
		if(isCancelled()){
			mInterfaceDriversF1Results.isFailed();
		}else{
			try{
					if(mSetgetLastRaceMain!=null){
						mInterfaceDriversF1Results.isSuccess(mSetgetLastRaceMain);
					}else{
						mInterfaceDriversF1Results.isFailed();	 
					}
			}catch(Exception e){
				// Also reached when isSuccess throws, so this listener may get isFailed after
				// isSuccess.
				mInterfaceDriversF1Results.isFailed();
				e.printStackTrace();
			}

		}

	}
}
