/*
 * Downloads a driver standings XML feed in the background and passes the parsed
 * SetgetDriverStandingMain to an InterfaceDriverStanding listener. The progress bar is shown in
 * onPreExecute and hidden in onPostExecute. The result field is written only by doInBackground and
 * read only in onPostExecute, where a null value, cancellation or a listener exception all lead to
 * isFailed.
 */
package com.teldaza.asynctask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.teldaza.interfaces.InterfaceDriverStanding;
import com.teldaza.parse.ParseDriverStanding;
import com.teldaza.setget.SetgetDriverStandingMain;
import com.teldaza.util.CommonMethods;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class AsyncTaskDriverStanding extends AsyncTask<Void, Void, Void> {

	private Context mContext;
	private String URL;
    @SuppressLint("NewApi")
	private InterfaceDriverStanding mInterfaceDriverStanding;
    private SetgetDriverStandingMain mSetgetMainDriverStanding;
    private ProgressBar prgbar_leftfeed;
    @SuppressLint("NewApi")
	public AsyncTaskDriverStanding(Context context,ProgressBar prgbar_leftfeed, String url,
			InterfaceDriverStanding interfaceDriverStanding) {
		mContext=context;
		URL=url;
		this.prgbar_leftfeed=prgbar_leftfeed;
		mInterfaceDriverStanding=interfaceDriverStanding;
		// Stays null when the device is offline or the download or parse throws, so
		// onPostExecute reports isFailed.
		mSetgetMainDriverStanding=null;
       
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try{
			 // Unlike onPostExecute, this dereferences prgbar_leftfeed without a null check, and
			 // only Resources.NotFoundException is caught, so the progress bar passed to the
			 // constructor must not be null.
			 prgbar_leftfeed.setVisibility(View.VISIBLE);
		}catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}

	}

	@SuppressLint("NewApi")
	@Override
	protected Void doInBackground(Void... arg0) {
		try{
			   // Offline devices skip the request entirely; XML, IO and any other exceptions are
			   // printed and swallowed, so failure shows up only as a null result.
			   if(CommonMethods.isOnline(mContext)){
				ParseDriverStanding parser=new ParseDriverStanding();
				try {
					mSetgetMainDriverStanding =parser.parseXmlforDriverStanding(CommonMethods.getInputStream(URL));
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
		// Cancellation takes precedence over a parsed result, so a cancelled task always ends in
		// isFailed.
		if(isCancelled()){
			mInterfaceDriverStanding.isFailed();
		}else{
			try{
					if(mSetgetMainDriverStanding!=null){
						mInterfaceDriverStanding.isSuccess(mSetgetMainDriverStanding);
					}else{
						mInterfaceDriverStanding.isFailed();	 
					}
			}catch(Exception e){
				// Reached if isSuccess itself throws, so that listener may receive both isSuccess
				// and isFailed for one run.
				mInterfaceDriverStanding.isFailed();
				e.printStackTrace();
			}

		}

	}
}
