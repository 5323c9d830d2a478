/*
 * Fetches the document at URL_IP on a background thread and parses it with ParseVideoURL into a
 * list of strings kept in mStringsArr. The optional progress bar is shown before the work and
 * hidden after it on the UI thread. onPostExecute does nothing except hide the bar.
 */
package com.teldaza.asynctask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.teldaza.parse.ParseVideoURL;
import com.teldaza.util.CommonMethods;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class AsyncTaskVideoURL extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private String URL_IP, URL_OP;
    private ProgressBar prgbar_leftfeed;

    public AsyncTaskVideoURL(Context mContext, ProgressBar prgbar_leftfeed,
                             String URL_IP) {
        this.mContext = mContext;
        this.URL_IP = URL_IP;
        this.prgbar_leftfeed = prgbar_leftfeed;
        // Creating an empty list here means mStringsArr is non-null before doInBackground runs. It
        // keeps this empty list when the device is offline or when the fetch or parse throws.
        mStringsArr = new ArrayList<String>();
    }

    private ArrayList<String> mStringsArr;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        try {
            // Unlike the other tasks in this package, this one checks for a null progress bar
            // before showing it, so it can run with no bar at all, and onPostExecute checks the
            // same way.
            if (prgbar_leftfeed != null) {
                prgbar_leftfeed.setVisibility(ProgressBar.VISIBLE);
            }
        } catch (Resources.NotFoundException mNotFoundException) {
            mNotFoundException.printStackTrace();
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        try {
            if (CommonMethods.isOnline(mContext)) {
                ParseVideoURL parser = new ParseVideoURL();
                try {
                    InputStream mInputStream = CommonMethods.getInputStream(URL_IP);
                    mStringsArr = parser.parseXmlforMainFeed(mInputStream);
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

    @SuppressLint("NewApi")
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (prgbar_leftfeed != null) {
            prgbar_leftfeed.setVisibility(ProgressBar.GONE);
        }
    }

}
