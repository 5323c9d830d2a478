/*
 * Loads team standings from a URL the caller supplies and reports the result to an
 * InterfaceTeamStanding listener. The calls run in AsyncTask order: onPreExecute shows the
 * progress bar, doInBackground fetches and parses the stream with ParseTeamStanding, and
 * onPostExecute hides the bar and picks the callback. The parsed SetgetTeamStandingMain is the
 * only state passed from the worker thread to the UI thread, and it stays null unless parsing
 * finishes, so null means failure.
 */
package com.teldaza.asynctask;

import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.teldaza.interfaces.InterfaceTeamStanding;
import com.teldaza.parse.ParseTeamStanding;
import com.teldaza.setget.SetgetTeamStandingMain;
import com.teldaza.util.CommonMethods;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

public class AsyncTaskTeamStanding extends AsyncTask<Void, Void, Void> {

	private String URL;
	private Context mContext;
	private ProgressBar prgbar_leftfeed;

	private SetgetTeamStandingMain mSetgetMainTeamStanding;
	private InterfaceTeamStanding mTeamStanding;

	public AsyncTaskTeamStanding(Context mContext,
			ProgressBar prgbar_leftfeed, String URL,
			InterfaceTeamStanding mTeamStanding) {
		this.mContext = mContext;
		this.prgbar_leftfeed = prgbar_leftfeed;
		this.URL = URL;
		this.mTeamStanding = mTeamStanding;
		// Starting from null is what makes an offline device, an IO error or a parse error end in
		// isFailed rather than isSuccess.
		mSetgetMainTeamStanding = null;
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
				ParseTeamStanding parser = new ParseTeamStanding();
				try {
					InputStream mInputStream = CommonMethods
							.getInputStream(URL);
					mSetgetMainTeamStanding = parser
							.parseXmlforTeamStanding(mInputStream);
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
				// If isSuccess throws, the exception is only printed and isFailed is not called
				// afterwards, unlike in AsyncTaskTeams.
				if (mSetgetMainTeamStanding != null) {
					mTeamStanding.isSuccess(mSetgetMainTeamStanding);
				} else {
					mTeamStanding.isFailed();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
