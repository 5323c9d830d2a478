/*
 * Builds the rows of upcoming races from a SetgetCalendarMain. Each row shows the race name, a
 * formatted date, an add-to-calendar button and a countdown timer. The constructor filters the
 * source list once through getFilteredList, which keeps only entries for which compareDates
 * reports a future date. getView calls compareDates again to decide whether the timer shows. A
 * button click asks the device calendar provider for events with the race's title, and when none
 * is found it opens an event editor filled in from the race, using the row position plus one as
 * the request code.
 */
package com.teldaza.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.db.CalenderDB;
import com.teldaza.flipclockwidget.FlipTimer;
import com.teldaza.setget.SetgetCalendarMain;
import com.teldaza.setget.SetgetCalenderDetails;
import com.teldaza.util.CommonMethods;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class CalenderListAdapter extends BaseAdapter {
	private SetgetCalendarMain mSetgetCalendarMain;
	LayoutInflater vi;
	private Activity activity;
	/**
	 * Holds only the filtered entries. getCount, getItem, getView and the click handler all index
	 * into this list, so a position refers to it and not to the source list in
	 * mSetgetCalendarMain.
	 */
	ArrayList<SetgetCalenderDetails> arrSetgetCalenderDetails;

	public CalenderListAdapter(Activity activity, SetgetCalendarMain mSetgetCalendarMain) {
		this.activity = activity;
		this.mSetgetCalendarMain = mSetgetCalendarMain;
		vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Filtering happens only here, so a race that starts while the list is shown keeps its row
		// until a new adapter is built.
		arrSetgetCalenderDetails = getFilteredList(mSetgetCalendarMain.getArrSetgetCalenderDetails());
	}

	@Override
	public int getCount() {
		return arrSetgetCalenderDetails.size();
	}

	@Override
	public Object getItem(int position) {
		return arrSetgetCalenderDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	public static class ViewHolder {
		public TextView txt_eventname, txt_eventdate;
		public Button btn_addtomycalender;
		public FlipTimer countdowntimer_list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolder holder;
		if (v == null) {
			v = vi.inflate(R.layout.inflatter_calender, null);
			holder = new ViewHolder();
			holder.txt_eventname = (TextView) v.findViewById(R.id.txt_eventname);
			holder.txt_eventdate = (TextView) v.findViewById(R.id.txt_eventdate);
			holder.btn_addtomycalender = (Button) v.findViewById(R.id.btn_addtomycalender);
			holder.countdowntimer_list = (FlipTimer) v.findViewById(R.id.countdowntimer_list);
			v.setTag(holder);
		} else
			holder = (ViewHolder) v.getTag();

		// Stores the row position in the button's view id so that the click handler can get it
		// back from the clicked view. Recycled rows are rebound, so the id is reset on every call.
		holder.btn_addtomycalender.setId(position);

		// A new listener is set on each bind and replaces the one left from the row this view
		// showed before.
		holder.btn_addtomycalender.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi") public void onClick(View v) {

				CalenderDB mCalenderDB = new CalenderDB(activity);
				// This list is only checked for size. When it is null or empty, the click does
				// nothing.
				ArrayList<SetgetCalenderDetails> arrSetgetCalenderDetails = mCalenderDB.getCalenderTableData();

				if (arrSetgetCalenderDetails != null && arrSetgetCalenderDetails.size() > 0) {

					// The row position indexes the filtered list this adapter shows.
					SetgetCalenderDetails mSetgetCalenderDetails = CalenderListAdapter.this.arrSetgetCalenderDetails.get(v.getId());
					try {
						// Looks up events in the calendar provider whose title equals the race
						// name, passing the name as a selection argument.
						Cursor cursor = activity.getContentResolver().query(
								Uri.parse("content://com.android.calendar/events"), new String[] { "title" },
								"title = ? ", new String[] { mSetgetCalenderDetails.getName() }, null);
						cursor.moveToFirst();
						// Only offer to add the race if no calendar event with this title exists yet
						if (cursor.getCount() < 1) {
							Intent intent = new Intent(Intent.ACTION_EDIT);
							intent.setType("vnd.android.cursor.item/event");
							intent.putExtra("title", mSetgetCalenderDetails.getName());
							intent.putExtra("eventLocation",
									mSetgetCalenderDetails.getCircuit() + ", " + mSetgetCalenderDetails.getCountry());
							intent.putExtra("eventTimezone", TimeZone.getDefault().getID());
							// Both the begin and end extras come from the same race date, passed
							// through ChangeTimeFormat and then through SetStartTime or
							// SetEndTime.
							intent.putExtra("beginTime", CommonMethods.SetStartTime(CommonMethods
									.ChangeTimeFormat(mSetgetCalenderDetails.getRaceDate())));
							intent.putExtra("endTime", CommonMethods.SetEndTime(CommonMethods
									.ChangeTimeFormat(mSetgetCalenderDetails.getRaceDate())));
							// The request code is the position plus one, so row 0 sends 1.
							activity.startActivityForResult(intent, v.getId() + 1);
						}
						else
							Toast.makeText(activity, activity.getString(R.string.already_added),
									Toast.LENGTH_SHORT).show();
						cursor.close();
					} catch (Exception e) {
						// Any exception from the query or from starting the editor is printed and
						// then ignored. In that case the click has no visible effect, and the
						// cursor is not closed when the failure comes before that step.
						e.printStackTrace();
					}

				}
			}
		});

		final SetgetCalenderDetails setgetCalenderDetails = arrSetgetCalenderDetails.get(position);
		String tempDT = setgetCalenderDetails.getRaceDate();
		// Only the displayed date drops the last two characters of the race date. compareDates and
		// the timer still receive the full string.
		tempDT = tempDT.substring(0, tempDT.length() - 2);
		holder.txt_eventname.setText(setgetCalenderDetails.getName());
		CommonMethods.setFont(activity, holder.txt_eventname);
		holder.txt_eventdate.setText(CommonMethods.convertDateForCalender(tempDT));
		CommonMethods.setFont(activity, holder.txt_eventdate);
		CommonMethods.setFont(activity, holder.btn_addtomycalender);

		/* Calculate Time Differance */
		try {
			// Checked again at bind time because time has passed since the constructor filtered
			// the list. Once the race time is reached the timer is hidden, but the row stays.
			if (compareDates(setgetCalenderDetails.getRaceDate())) {

				holder.countdowntimer_list.setVisibility(View.VISIBLE);
				// The stop time is given to the timer before startinit runs.
				holder.countdowntimer_list.getStoptime(setgetCalenderDetails.getRaceDate());
				holder.countdowntimer_list.startinit(holder.countdowntimer_list);
			} else {
				holder.countdowntimer_list.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		return v;

	}

	@SuppressLint("SimpleDateFormat") 
	private boolean compareDates(String raceDate) {
		boolean status = false;
		Date currentDate = Calendar.getInstance().getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		raceDate = raceDate.replaceAll("-", "/");

		Date stopDate = null;
		try {
			stopDate = format.parse(raceDate);
			long compDate = stopDate.getTime() - currentDate.getTime();
			if (compDate > 0) {
				status = true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Builds a new list in the source order. The list passed in is left unchanged, and entries
	 * whose date fails to parse are dropped.
	 */
	private ArrayList<SetgetCalenderDetails> getFilteredList(ArrayList<SetgetCalenderDetails> arrSetgetCalenderDetails) {
		ArrayList<SetgetCalenderDetails> arrSetgetCalenderDetailsTemp = new ArrayList<SetgetCalenderDetails>();
		for (int j = 0; j < arrSetgetCalenderDetails.size(); j++) {
			if (compareDates(arrSetgetCalenderDetails.get(j).getRaceDate())) {
				arrSetgetCalenderDetailsTemp.add(arrSetgetCalenderDetails.get(j));
			}
		}
		return arrSetgetCalenderDetailsTemp;
	}

}
