/*
 * Fetches the document at AppData.MAIN_URL on a background thread and passes its text to
 * ParseDynamicUrl.parseDynamicJson, which is built with the same Context. Nothing is returned or
 * reported back to a caller, and any exception is only printed.
 */
package com.teldaza.asynctask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.teldaza.constant.AppData;
import com.teldaza.parse.ParseDynamicUrl;
import com.teldaza.util.CommonMethods;

import java.io.InputStream;

@SuppressLint("NewApi")
public class AsyncTaskParseURL extends AsyncTask<Void, Void, Void> {

    Context mContext;

    @SuppressLint("NewApi")
    public AsyncTaskParseURL(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // When offline, the request is skipped and the task finishes with no network call and
            // no message.
            if (CommonMethods.isOnline(mContext)) {
                InputStream mInputStream = CommonMethods.getInputStream(AppData.MAIN_URL);
                String jsonResult = CommonMethods.getStringFromInputStream(mInputStream);
                ParseDynamicUrl mParseDynamicUrl = new ParseDynamicUrl(mContext);
                mParseDynamicUrl.parseDynamicJson(jsonResult);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
