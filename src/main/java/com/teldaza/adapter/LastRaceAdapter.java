/*
 * Binds the results of the last race to rows that show rank, the driver as initials followed by a
 * dot and the last name, the team in brackets and the race time. Each call reads the details list
 * again from the SetgetLastRaceMain it was given, with no cached copy, so changes to that list
 * appear on the next refresh.
 */
package com.teldaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.setget.SetgetLastRaceDetails;
import com.teldaza.setget.SetgetLastRaceMain;
import com.teldaza.util.CommonMethods;

public class LastRaceAdapter extends BaseAdapter {
    Activity activity;
	LayoutInflater vi;
	SetgetLastRaceMain mSetgetLastRaceMain;
	public LastRaceAdapter(Activity activity,SetgetLastRaceMain mSetgetLastRaceMain){
		this.activity=activity;
		this.mSetgetLastRaceMain=mSetgetLastRaceMain;
		vi=(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return mSetgetLastRaceMain.getmSetgetLastRaceDetails().size();
	}

	@Override
	public Object getItem(int position) {
		return mSetgetLastRaceMain.getmSetgetLastRaceDetails().get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Every row reports id 0.
		return 0;
	}
	public static class ViewHolder {
		public TextView txt_Rank,txt_DriverName,txt_TeamName,txt_Datetime;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolder holder;
		if(v==null){
			v = vi.inflate(R.layout.inflatter_lastrace, null);
			holder=new ViewHolder();
			holder.txt_Rank=(TextView)v.findViewById(R.id.txt_rating);
			holder.txt_DriverName=(TextView)v.findViewById(R.id.txt_driverName);
			holder.txt_TeamName=(TextView)v.findViewById(R.id.txt_teamName);
			holder.txt_Datetime=(TextView)v.findViewById(R.id.txt_datetime);
			v.setTag(holder);
		}else
		holder=(ViewHolder)v.getTag();
		
		// The element is cast to SetgetLastRaceDetails, so the list must hold only that type.
		SetgetLastRaceDetails tempSetgetLastRaceDetails=(SetgetLastRaceDetails)mSetgetLastRaceMain.getmSetgetLastRaceDetails().get(position);

		holder.txt_Rank.setText(tempSetgetLastRaceDetails.getRank());
		CommonMethods.setFont(activity, holder.txt_Rank);
		
		// Joins the initials, a dot, a space and the last name. For example, initials "X" and last
		// name "Driver" give "X. Driver".
		holder.txt_DriverName.setText(tempSetgetLastRaceDetails.getInitials()+". "+tempSetgetLastRaceDetails.getLastName());
		CommonMethods.setFont(activity, holder.txt_DriverName);
		
		// The team name is wrapped in brackets, in the same way as in the driver standings rows.
		holder.txt_TeamName.setText("("+tempSetgetLastRaceDetails.getTeamName()+")");
		CommonMethods.setFont(activity, holder.txt_TeamName);
		
		holder.txt_Datetime.setText(tempSetgetLastRaceDetails.getRaceTime());
		CommonMethods.setFont(activity, holder.txt_Datetime);
		
		return v;
		
	}
	
}
