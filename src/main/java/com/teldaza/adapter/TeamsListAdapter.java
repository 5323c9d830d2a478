/*
 * Binds a list of SetgetTeamStanding objects to rows of inflatter_teams showing rank, team name
 * and points, and reuses row views through a ViewHolder stored in each view's tag. getView chooses
 * the background from the item's selected flag. It then overrides that background for the first
 * row this adapter instance binds, tracked by countedposition across calls.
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
import com.teldaza.setget.SetgetTeamStanding;
import com.teldaza.util.CommonMethods;

import java.util.ArrayList;

/**
 * @Description: Teams List Adapter class
 */
public class TeamsListAdapter extends BaseAdapter {

    ArrayList<SetgetTeamStanding> arrayList;
    Activity activity;
    LayoutInflater vi;
    /**
     * Starts at 0 and is set to 1 by the first getView call; it is never reset, so the override in
     * getView happens once per adapter instance.
     */
    int countedposition = 0;

    public TeamsListAdapter(Activity act, ArrayList<SetgetTeamStanding> arrayList) {
        this.activity = act;
        this.arrayList = arrayList;
        vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return arrayList.size();
    }

    public Object getItem(int position) {
        return arrayList.get(position);
    }

    public long getItemId(int position) {
        // All rows report id 0.
        return 0;
    }

    public static class ViewHolder {
        public TextView txt_Rank, txt_TeamName, txt_Points;
        public RelativeLayout ll_main;

    }


    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ViewHolder holder;
        // Child views are looked up only for a freshly inflated row; recycled rows get them back
        // from the tag set below.
        if (v == null) {
            v = vi.inflate(R.layout.inflatter_teams, null);
            holder = new ViewHolder();
            holder.txt_Rank = (TextView) v.findViewById(R.id.txt_rating);
            holder.txt_TeamName = (TextView) v.findViewById(R.id.txt_teamName);
            holder.txt_Points = (TextView) v.findViewById(R.id.txt_points);
            holder.ll_main = (RelativeLayout) v.findViewById(R.id.ll_main);
            v.setTag(holder);
        } else
            holder = (ViewHolder) v.getTag();

        SetgetTeamStanding setgetTeamStanding = arrayList.get(position);
        // Setting the background in both branches clears whatever a recycled row carried from its
        // previous item.
        if (setgetTeamStanding.isSelected()) {
            holder.ll_main.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.driver_list_selec));

        } else {
            holder.ll_main.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.driver_list_deselect));
        }
        // The first bind of this adapter gets the selected drawable whatever the item's flag says;
        // if position 3 happened to be bound first, it would take it rather than position 0.
        if (countedposition == 0) {
            holder.ll_main.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.driver_list_selec));
            countedposition++;

        }
        holder.txt_Rank.setText(setgetTeamStanding.getRank());
        CommonMethods.setFont(activity, holder.txt_Rank);

        // The name is shown in parentheses, so a team name of Alpha is displayed as (Alpha).
        holder.txt_TeamName.setText("(" + setgetTeamStanding.getTeamName() + ")");
        CommonMethods.setFont(activity, holder.txt_TeamName);

        holder.txt_Points.setText(setgetTeamStanding.getPoints());
        CommonMethods.setFont(activity, holder.txt_Points);
        return v;
    }


}
