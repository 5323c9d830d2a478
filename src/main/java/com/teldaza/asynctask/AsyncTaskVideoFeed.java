/*
 * Downloads a video feed from the given URL on a background thread, parses it with
 * ParseVideo.parseXmlforMainFeed into a SetgetVideoMain, and delivers it to an InterfaceVideoFeed
 * listener on the UI thread. The calls run in AsyncTask order: onPreExecute shows the progress
 * bar, doInBackground fills mSetgetVideoMain, and onPostExecute hides the bar and picks the
 * callback. If mSetgetVideoMain is still null at the end, the device was offline or the fetch or
 * parse failed.
 */
package com.teldaza.asynctask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.widget.ProgressBar;

import com.teldaza.interfaces.InterfaceVideoFeed;
import com.teldaza.parse.ParseVideo;
import com.teldaza.setget.SetgetVideoMain;
import com.teldaza.util.CommonMethods;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

@SuppressLint("NewApi")
public class AsyncTaskVideoFeed extends AsyncTask<Void, Void, Void> {

    private Context mContext;
    private String URL;
    private ProgressBar prgbar_leftfeed;

    @SuppressLint("NewApi")
    private InterfaceVideoFeed mInterfaceVideoFeed;
    private SetgetVideoMain mSetgetVideoMain;

    @SuppressLint("NewApi")
    public AsyncTaskVideoFeed(Context mContext, ProgressBar prgbar_leftfeed, String URL,
                              InterfaceVideoFeed mInterfaceVideoFeed) {
        this.mContext = mContext;
        this.URL = URL;
        this.prgbar_leftfeed = prgbar_leftfeed;
        this.mInterfaceVideoFeed = mInterfaceVideoFeed;
        // Resetting to null sets the default outcome, so unless parsing returns an object the
        // listener is told isFailed.
        mSetgetVideoMain = null;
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

    @SuppressLint("NewApi")
    @Override
    protected Void doInBackground(Void... params) {
        try {
            // When offline, the request is skipped and the run ends in isFailed with nothing
            // printed.
            if (CommonMethods.isOnline(mContext)) {
                ParseVideo parser = new ParseVideo();
                try {
                    InputStream mInputStream = CommonMethods.getInputStream(URL);
                    mSetgetVideoMain = parser.parseXmlforMainFeed(mInputStream);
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
        if (isCancelled()) {
            mInterfaceVideoFeed.isFailed();
        } else {
            try {
                // For example, if the connection fails, getInputStream throws IOException,
                // mSetgetVideoMain stays null, and this branch calls isFailed. A parsed feed goes
                // to isSuccess instead, and if that callback throws, the catch below also calls
                // isFailed.
                if (mSetgetVideoMain != null) {
                    mInterfaceVideoFeed.isSuccess(mSetgetVideoMain);
                } else {
                    mInterfaceVideoFeed.isFailed();
                }
            } catch (Exception e) {
                mInterfaceVideoFeed.isFailed();
                e.printStackTrace();
            }
        }
    }
}
