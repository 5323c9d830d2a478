/*
 * Loads the teams feed from a URL the caller supplies and parses it with ParseTeams into a
 * SetgetTeamsMain. It follows the same sequence as AsyncTaskTeamStanding: show the bar, fetch and
 * parse, then hide the bar and report. The parsed object is written on the worker thread and read
 * in onPostExecute on the UI thread. It goes to isSuccess only when it is non-null, and otherwise
 * the listener gets isFailed.
 */
package com.teldaza.asynctask;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.teldaza.interfaces.InterfaceTeams;
import com.teldaza.parse.ParseTeams;
import com.teldaza.setget.SetgetTeamsMain;
import com.teldaza.util.CommonMethods;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class AsyncTaskTeams extends AsyncTask<Void, Void, Void> {

	private String URL;
	private Context mContext;
	private ProgressBar prgbar_leftfeed;

	private SetgetTeamsMain mSetgetTeamsMain;
	private InterfaceTeams mTeamStanding;

	public AsyncTaskTeams(Context mContext, ProgressBar prgbar_leftfeed,
			String URL, InterfaceTeams mTeamStanding) {
		this.mContext = mContext;
		this.prgbar_leftfeed = prgbar_leftfeed;
		this.URL = URL;
		this.mTeamStanding = mTeamStanding;
		mSetgetTeamsMain = null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try {
			prgbar_leftfeed.setVisibility(ProgressBar.VISIBLE);
		} catch (Resources.NotFoundException mNotFoundException) {
			mNotFoundException.printStackTrace();
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			if (CommonMethods.isOnline(mContext)) {
				// Parse errors and IO errors are caught just below and printed, leaving
				// mSetgetTeamsMain null, and any other exception reaches the outer catch with the
				// same result.
				ParseTeams parser = new ParseTeams();
				try {
					InputStream mInputStream = CommonMethods
							.getInputStream(URL);
					mSetgetTeamsMain = parser
							.parseXmlforMainFeed(mInputStream);
				} catch (XmlPullParserException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (prgbar_leftfeed != null) {
			prgbar_leftfeed.setVisibility(ProgressBar.GONE);
		}
		if (isCancelled()) {
			mTeamStanding.isFailed();
		} else {
			try {
				if (mSetgetTeamsMain != null) {
					mTeamStanding.isSuccess(mSetgetTeamsMain);
				} else {
					mTeamStanding.isFailed();
				}
			} catch (Exception e) {
				// A throw from inside isSuccess also lands here, so one run can deliver isSuccess
				// followed by isFailed to the same listener.
				mTeamStanding.isFailed();
				e.printStackTrace();
			}
		}
	}

}
