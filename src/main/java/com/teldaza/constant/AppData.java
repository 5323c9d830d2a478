/*
 * Holds app-wide constants and mutable static settings that are shared across classes. These
 * include integer codes from 1 to 10 for adapter kinds, the endpoint that AsyncTaskParseURL
 * fetches, refresh and paging values, and one shared list of tasks.
 */
package com.teldaza.constant;

import android.os.AsyncTask;

import java.util.ArrayList;

public class AppData {

    public static final int ADAPTER_HOME = 1;
    public static final int ADAPTER_VIDEO = 2;
    public static final int ADAPTER_TWITTER = 3;
    public static final int ADAPTER_NEWS = 4;
    public static final int ADAPTER_DRIVERS = 5;
    public static final int ADAPTER_TEAM = 6;
    public static final int ADAPTER_LASTRACE = 7;
    public static final int ADAPTER_CALENDER = 8;
    public static final int ADAPTER_REVIEW = 9;
    public static final int ADAPTER_FACEBOOK = 10;
    public static boolean isAsia = false, isPhone = false;

    public static String DFP_AD_ID = "/00000000/AD_UNIT_ID_PLACEHOLDER";
    public static String MAIN_URL = "http://api.example/webservices/getUrl";
    /**
     * 60 * 1000 is computed in int arithmetic as 60000 and then widened to long.
     */
    public static long REFRESH_CONSTANT = 60 * 1000;
    public static int REMINDER_CONSTANT = 91, TWITTER_PAGENO = 0,
            TWITTER_FEEDRANGE = 25;

    public static String FACEBOOK_PREVIOUS = "", FACEBOOK_NEXT = "";

    public static int CURRENT_TAB_ID = 0;

    /**
     * Its element type, AsyncTask<Void, Void, Void>, matches every task class in the asynctask
     * package, so any of them can be stored here.
     */
    public static ArrayList<AsyncTask<Void, Void, Void>> arrayListAsync = new ArrayList<AsyncTask<Void, Void, Void>>();
}
