/*
 * Static helpers shared by the app's screens, covering connectivity checks, plain HTTP fetches,
 * date and time text conversion, driver name shortening, custom font styling and small dialogs.
 * Network helpers return raw streams that getStringFromInputStream turns into text. The date
 * helpers all expect text that starts with "yyyy-MM-dd", optionally followed by " HH:mm:ss". The
 * only shared state is mDialogNetwork, which showNetworkDialog, its OK button and cancelDialog use
 * together so one network dialog is tracked at a time.
 */
package com.teldaza.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.constant.AppData;
import com.teldaza.facebook.PostToFacebook;
import com.teldaza.twitter.TweetMethods;
import com.teldaza.webservice.URLs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class CommonMethods {
	
	/**
	 * Returns true when either Wi-Fi or mobile data is both available and connected. Wi-Fi is
	 * checked first, and mobile only when Wi-Fi is absent or down.
	 */
	@SuppressWarnings("static-access")
	public static boolean isOnline(Context _context) {
        boolean result = true;
        ConnectivityManager cm = (ConnectivityManager) _context
                .getSystemService(_context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = null;
        // If the Wi-Fi lookup throws, netInfo stays null and the check falls through to the mobile
        // network.
        try {
            netInfo = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            if (e != null)
                e.printStackTrace();
        }
        if (netInfo == null || !netInfo.isAvailable()
                || !netInfo.isConnected()) {
            netInfo = cm
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo == null || !netInfo.isAvailable()
                    || !netInfo.isConnected()) {
                result = false;
            }
        }
        return result;
    }
	
	/**
	 * Opens a GET connection and hands back its body stream, which the caller must read and close,
	 * for example through getStringFromInputStream. Connection or HTTP errors reach the caller as
	 * IOException.
	 */
	public static InputStream getInputStream(String link) throws IllegalStateException, IOException {
        URL url = new URL(link);
        HttpURLConnection huc = (HttpURLConnection) url.openConnection();
        // setFollowRedirects is a static setting, so it applies to HttpURLConnection objects
        // created after this point anywhere in the process.
        HttpURLConnection.setFollowRedirects(false);
        // 15 * 1000 gives a connect timeout of 15000 ms.
        huc.setConnectTimeout(15 * 1000);
        huc.setRequestMethod("GET");
        huc.connect();
        InputStream is = huc.getInputStream();
        return is;
    }
	
	/**
	 * Shows a cancelable, untitled dialog with three buttons. Each button opens its URL in an
	 * outside viewer through ACTION_VIEW and then closes the dialog.
	 */
	public static void ShowInfoDialog(final Context mContext) {
		final Dialog mDialog = new Dialog(mContext);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.setCancelable(true);
		mDialog.setContentView(R.layout.inflater_infodialog);

		Button btn_copyright_info = (Button) mDialog.findViewById(R.id.btn_copyright_info);
		Button btn_feedback = (Button) mDialog.findViewById(R.id.btn_feedback);
		Button btn_legalinfo = (Button) mDialog.findViewById(R.id.btn_legalinfo);

		btn_copyright_info.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// In this button only, a failure to start the viewer is logged, and the dialog
				// still closes.
				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(URLs.Copyright));
					mContext.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mDialog.dismiss();
			}
		});

		btn_feedback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(URLs.Feedback));
				mContext.startActivity(i);
				mDialog.dismiss();
			}
		});

		btn_legalinfo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(URLs.Legal_Information));
				mContext.startActivity(i);
				mDialog.dismiss();
			}
		});

		mDialog.show();
	}
	
	/**
	 * The typeface is loaded from the app's assets on every call.
	 */
	public static void setFont(Context mContext, TextView mView){
		Typeface font = Typeface.createFromAsset(mContext.getAssets(), "UScoreRGH.ttf");
		mView.setTypeface(font);
	}
	
	/**
	 * Builds "initial. surname" from the first two space-separated words, so "Lewis Hamilton"
	 * gives "L. Hamilton". A one-word name leaves lName empty and gives "L. ". An empty name makes
	 * charAt(0) throw.
	 */
	public static String buildDriverShortName(String mName){
		String fName = "";
		String lName = "";
		try{
			String[] separated = mName.split(" ");
			fName = separated[0];
			lName = separated[1];
		}catch(Exception e){
			e.printStackTrace();
		}
		return fName.charAt(0) + ". " + lName;
	}
	
	/**
	 * readLine strips line endings, so lines are joined with no separator: "a\nb" gives "ab". On a
	 * read error, the text read so far is returned. Closing the reader also closes the given
	 * stream.
	 */
	public static String getStringFromInputStream(InputStream is) {
		 
		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();
 
		String line;
		try {
 
			br = new BufferedReader(new InputStreamReader(is));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
 
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
 
		return sb.toString();
	}
	
	
	/**
	 * Either view may be null and is then skipped. The text is set only on non-phone devices, but
	 * the font is applied on every device.
	 */
	public static void setIconAndText(Context mContext, ImageView mImageView, int drawble, TextView mTextView, int string){
		if(mImageView != null){
			mImageView.setImageResource(drawble);
		}
		
		if(mTextView != null){
			if(!AppData.isPhone)
				mTextView.setText(string);
			CommonMethods.setFont(mContext, mTextView);
		}
	}
	
	/**
	 * Convert any String Utf-8 Encoded to Normal String 
	 * @param utf8EncodedString Utf-8 Encoded String 
	 * @return Normal String 
	 */
	public static String convertUTF8EncodedStringToNormalString(String utf8EncodedString) {
		String normal = "";
		// A null input or a failed decode returns "". Decoding turns "%20" and "+" into spaces.
		if (utf8EncodedString != null) {
			try {
				normal = java.net.URLDecoder.decode(utf8EncodedString, "UTF-8");
			} catch (Exception e) {
				if (e != null)
					e.printStackTrace();
			}
		}
		return normal;
	}
	
	/**
	 * Sends a HEAD request and reports true only for status 200. With redirects off, a 3xx reply
	 * counts as false, as does any exception.
	 */
	public static boolean exists(String URLName) {
        boolean isURLExists = false;
        try {
            HttpURLConnection.setFollowRedirects(false);
            HttpURLConnection con = (HttpURLConnection) new URL(URLName)
                    .openConnection();
            con.setRequestMethod("HEAD");
            if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
            	isURLExists = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isURLExists;
    }
	
	/**
	 * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone. The seconds field is read
	 * but set to 0. The month is reduced by one because Calendar months start at 0. 30 * 60 * 1000
	 * = 1800000 ms is then subtracted.
	 */
	public static long SetStartTime(String DateTime){
		Calendar cal = Calendar.getInstance();
		String[] temp_datetime = DateTime.split(" ");
		String delimeter_date = "-";
		String[] temp_date = temp_datetime[0].split(delimeter_date);
		String day = temp_date[2];
		String month = temp_date[1];
		String year = temp_date[0];
		
		String delimeter_time = ":";
		String[] temp_time = temp_datetime[1].split(delimeter_time);
		String hour = temp_time[0];
		String min = temp_time[1];
		String s = temp_time[2];
		
		cal.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(min), 0);
		cal.set(Calendar.MILLISECOND, 0);
		// 30 minutes before the given time
		return (cal.getTimeInMillis() - (30 * 60 * 1000));
	}
	
	/**
	 * Same parsing as SetStartTime, so seconds are dropped, but it returns the exact instant with
	 * no offset.
	 */
	public static long SetEndTime(String DateTime){
		Calendar cal = Calendar.getInstance();
		String[] temp_datetime = DateTime.split(" ");
		String delimeter_date = "-";
		String[] temp_date = temp_datetime[0].split(delimeter_date);
		String day = temp_date[2];
		String month = temp_date[1];
		String year = temp_date[0];
		
		String delimeter_time = ":";
		String[] temp_time = temp_datetime[1].split(delimeter_time);
		String hour = temp_time[0];
		String min = temp_time[1];
		String s = temp_time[2];
		
		cal.set(Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(min), 0);
		cal.set(Calendar.MILLISECOND, 0);
		return cal.getTimeInMillis();
	}
	
	/**
	 * Change Time Format From GMT to Local
	 * @param Date date time in GMT
	 * @return date time in the local time zone
	 */
	public static String ChangeTimeFormat(String Date){
		Date mDate = null;
		SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		//SetTimeZone To GMT
		TimeZone tz_gmt = TimeZone.getTimeZone("GMT");
		dateformat.setTimeZone(tz_gmt);
		try {
			mDate = dateformat.parse(Date);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		SimpleDateFormat dateformate_local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		//SetTimeZone TO Local
		TimeZone tz_local = TimeZone.getDefault();
		dateformate_local.setTimeZone(tz_local);
		return dateformate_local.format(mDate);
	}
	
	/**
	 * Convert Date Format
	 * @param Date date string starting with yyyy-MM-dd
	 * @return date in dd MMM yyyy format
	 */
	public static String convertDate(String Date){
		// Only the first 10 characters, the yyyy-MM-dd part, are parsed, so any time part is
		// ignored. An input shorter than 10 characters throws.
		String temp = Date.substring(0, 10);
		SimpleDateFormat dateformate = new SimpleDateFormat("yyyy-MM-dd");
		Date mDate = null;
		try {
			mDate = dateformate.parse(temp);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// MMM gives the short month name in the default locale, for example "2014-03-16 06:00:00"
		// gives "16 Mar 2014".
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
		return sdf.format(mDate);
	}
	
	/**
	 * Convert Date Format For Calendar
	 * @param Date date string starting with yyyy-MM-dd
	 * @return date with day suffix, full month name and year
	 */
	public static String convertDateForCalender(String Date){
		String temp = Date.substring(0, 10);
		SimpleDateFormat dateformate = new SimpleDateFormat("yyyy-MM-dd");
		Date mDate = null;
		try {
			mDate = dateformate.parse(temp);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		//Convert Date String To dd MMMM yyyy Format
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy");
		String finalSting = sdf.format(mDate);
		
		//Separate Date , Month , Year 
		String delimeter_date = " ";
		// The split relies on the formatted date holding exactly three space-separated parts.
		String[] temp_date = finalSting.split(delimeter_date);
		String mDate_str = temp_date[0];
		String mMon_str = temp_date[1];
		String mYear_str = temp_date[2];
		
		//getSuffix Like (st , nd)
		String formatedDate = getDaySuffix(Integer.parseInt(mDate_str));
		return mDate_str + formatedDate + " " + mMon_str + " " + mYear_str;
	}
	
	/**
	 * Unlike most helpers here, this is an instance method. It passes "me" as the target and empty
	 * strings for two fields to PostToFacebook, then shares the bitmap.
	 */
	public void fb_post(final Context mContext, Bitmap mBitmap, String text, String link, boolean status){
		PostToFacebook postToFacebook = new PostToFacebook(mContext, text, "", "", link, "me", status);
		postToFacebook.share(mBitmap);
    }
	
	/**
	 * Also an instance method; it hands everything to TweetMethods.postToTwitter.
	 */
	public void twitter_post(final Context mContext, Bitmap mBitmap, String text, String link, boolean tweetStatus){
		TweetMethods tweetMethods = new TweetMethods();
		tweetMethods.postToTwitter(mContext, mBitmap, text, link, tweetStatus);
	}
	
	
	/**
	 * Returns the English ordinal suffix for a day of month. Days 11 to 13 are checked before the
	 * last digit, so 12 gives "th" while 22 gives "nd". Values outside 1 to 31 return "Invalid
	 * date" instead of a suffix.
	 */
	public static String getDaySuffix(final int n) {
	    if (n < 1 || n > 31)
	      return "Invalid date";
	    if (n >= 11 && n <= 13)
	      return "th";
	    switch (n % 10) {
	      case 1:  return "st";
	      case 2:  return "nd";
	      case 3:  return "rd";
	      default: return "th";
	    }
	}
	
	/**
	 * Holds the network dialog built by showNetworkDialog, shared by all callers. It is set back
	 * to null when the dialog is dismissed through the OK button or cancelDialog.
	 */
	static Dialog mDialogNetwork = null;
	/**
	 * If a tracked dialog is already showing, it is reused rather than stacked. Otherwise a new
	 * non-cancelable dialog is created and shown. The fonts and the OK listener are reapplied on
	 * every call.
	 */
	public static void showNetworkDialog(Context mContext){
		if(mDialogNetwork != null){
			if(!mDialogNetwork.isShowing()){
				mDialogNetwork = new Dialog(mContext);
				mDialogNetwork.requestWindowFeature(Window.FEATURE_NO_TITLE);
				mDialogNetwork.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				// Because the dialog is not cancelable, back and outside touches do not close it.
				// Only the OK button or cancelDialog do.
				mDialogNetwork.setCancelable(false);
				mDialogNetwork.setContentView(R.layout.inflater_networkdialog);
				mDialogNetwork.show();
			}
		}else{
			mDialogNetwork = new Dialog(mContext);
			mDialogNetwork.requestWindowFeature(Window.FEATURE_NO_TITLE);
			mDialogNetwork.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			mDialogNetwork.setCancelable(false);
			mDialogNetwork.setContentView(R.layout.inflater_networkdialog);
			mDialogNetwork.show();
		}
		TextView verify_txt = (TextView)mDialogNetwork.findViewById(R.id.verify_txt);
		TextView btn_okey = (TextView)mDialogNetwork.findViewById(R.id.okey_btn);
		CommonMethods.setFont(mContext, verify_txt);
		CommonMethods.setFont(mContext, btn_okey);
		
		btn_okey.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				if(mDialogNetwork != null){
					if(mDialogNetwork.isShowing()){
						mDialogNetwork.dismiss();
						mDialogNetwork = null;
					}
				}
			}
			
		});
	}
	
	/**
	 * Closes the tracked network dialog only if it is showing, and clears the reference so the
	 * next showNetworkDialog call builds a fresh one.
	 */
	public static void cancelDialog(){
		if(mDialogNetwork != null){
			if(mDialogNetwork.isShowing()){
				mDialogNetwork.dismiss();
				mDialogNetwork = null;
			}
		}
	}
	
}
