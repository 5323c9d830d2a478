/*
 * Looks up a country name for a latitude and longitude off the UI thread and reports one of three
 * outcomes to an InterfaceCountryCode listener. doInBackground builds the geocoder URL, downloads
 * the response and parses the name into CountryName, and onPostExecute, on the UI thread, picks
 * the callback from that value.
 */
package com.teldaza.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.teldaza.interfaces.InterfaceCountryCode;
import com.teldaza.parse.GoogleAPICountryParse;
import com.teldaza.util.CommonMethods;
import com.teldaza.webservice.URLs;

public class AsynTaskForCountryCode  extends AsyncTask<Void, Void, Void>{
	
	private String checkval="";
	private String responseCode="";
	private InterfaceCountryCode mCountryCodeListener;
	private Context mContext;
	private double Longitude=0.0,Latitude=0.0;
	String CountryName="";
	private String response;
	ProgressDialog prg_dialog;

	public AsynTaskForCountryCode(double longitude, double latitude,
			Context context, InterfaceCountryCode countryCodeListener) {
		this.Longitude=longitude;
		this.Latitude=latitude;
		this.mContext=context;
		this.mCountryCodeListener=countryCodeListener;
		
	}

	/**
	 * Builds the reverse geocoding request URL for the given position.
	 */
	private String getLocationURl(double lon, double lat) {
		// Latitude goes before longitude in the latlng parameter, the reverse of the argument
		// order: for lon 2.35 and lat 48.85 the query is ?latlng=48.85,2.35&sensor=false.
		String locationUrl = URLs.Geocoder_API+"?latlng="+lat+","+lon+"&sensor=false";
		return locationUrl;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		System.gc();
		
	}
	
	

	@Override
	protected Void doInBackground(Void... params) {
		
		try {
			// When offline, or when any step throws, CountryName keeps its initial empty string,
			// so the listener gets onCountryCodeServerError rather than onCountryCodeFail.
			if (CommonMethods.isOnline(mContext)) {

				String getLocationURl_String = getLocationURl(Longitude,Latitude);
				response = CommonMethods.getStringFromInputStream(CommonMethods.getInputStream(getLocationURl_String));
				CountryName = GoogleAPICountryParse.getCountryName(response);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
	
				
				// A null name from the parser gives onCountryCodeFail, an empty name gives
				// onCountryCodeServerError, and any other value goes to onCountryCodeSuccess.
				if(CountryName!=null){
					if(!CountryName.equals("")){
						mCountryCodeListener.onCountryCodeSuccess(CountryName);
					}else{
						mCountryCodeListener.onCountryCodeServerError();
					}
					
				}else{
					mCountryCodeListener.onCountryCodeFail();
				}
		
	
		
	}
	
}
