/*
 * Binds driver standings to rows that show rank, a shortened driver name, the team in brackets and
 * points. The background of each row follows the entry's isSelected flag. The countedposition
 * counter additionally forces the selected background onto the very first row this adapter binds.
 */
package com.teldaza.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.rolex.f1.tablet.R;
import com.teldaza.setget.SetgetDriverStanding;
import com.teldaza.util.CommonMethods;

import java.util.ArrayList;

public class DriversListAdapter extends BaseAdapter {
	Activity activity;
	LayoutInflater vi;
	ArrayList<SetgetDriverStanding> arrayList;
	private View driverSelectedView = null;
	/**
	 * Starts at 0 and becomes 1 after the first bind, and nothing in this class sets it back. Only
	 * the first getView call ever gets the forced highlight, whatever position it binds.
	 */
	int countedposition = 0;

	public DriversListAdapter(Activity activity, ArrayList<SetgetDriverStanding> arraySelectDriver) {
		this.activity = activity;
		this.arrayList = arraySelectDriver;
		vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public static class ViewHolder {
		public TextView txt_Rank, txt_driverName, txt_TeamName, txt_Points;
		public RelativeLayout ll_Adapter_Main;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final ViewHolder holder;
		if (v == null) {
			v = vi.inflate(R.layout.inflatter_drivers, null);
			holder = new ViewHolder();
			holder.txt_Rank = (TextView) v.findViewById(R.id.txt_rating);
			holder.txt_driverName = (TextView) v.findViewById(R.id.txt_driverName);
			holder.txt_TeamName = (TextView) v.findViewById(R.id.txt_teamName);
			holder.txt_Points = (TextView) v.findViewById(R.id.txt_points);
			holder.ll_Adapter_Main = (RelativeLayout) v.findViewById(R.id.ll_Adapter_Main);
			v.setTag(holder);
		} else
			holder = (ViewHolder) v.getTag();
		SetgetDriverStanding setgetDriverStanding = arrayList.get(position);

		if (setgetDriverStanding.isSelected()) {
			// The background is set on every bind in both cases, so a recycled row never keeps the
			// background of the driver it showed before.
			holder.ll_Adapter_Main.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.driver_list_selec));
		} else {
			holder.ll_Adapter_Main.setBackgroundDrawable(activity.getResources().getDrawable(
					R.drawable.driver_list_deselect));
		}

		// The first row bound is shown as selected
		if (countedposition == 0) {
			// This overrides the isSelected choice above. When that view is later reused for
			// another row, the branch above sets its background again, so the forced highlight
			// lasts only until the view is rebound.
			holder.ll_Adapter_Main.setBackgroundDrawable(activity.getResources()
					.getDrawable(R.drawable.driver_list_selec));
			countedposition++;
		}

		holder.txt_Rank.setText(setgetDriverStanding.getRank());
		CommonMethods.setFont(activity, holder.txt_Rank);
		// First and last name are joined with one space before being passed to
		// buildDriverShortName.
		holder.txt_driverName.setText(CommonMethods.buildDriverShortName(setgetDriverStanding.getFirstName() + " "
				+ setgetDriverStanding.getLastName()));
		CommonMethods.setFont(activity, holder.txt_driverName);
		holder.txt_TeamName.setText("(" + setgetDriverStanding.getTeamName() + ")");
		CommonMethods.setFont(activity, holder.txt_TeamName);
		holder.txt_Points.setText(setgetDriverStanding.getPoints());
		CommonMethods.setFont(activity, holder.txt_Points);
		return v;

	}

}
