/*
 * Caches driver data in two SQLite tables through the application's shared database helper: a
 * profile table keyed by full name and a standings table. Each insert method compiles one prepared
 * statement and binds the non-null fields of each list entry. It runs every entry inside a single
 * transaction, so a failure part way rolls back the whole batch. The read methods turn rows back
 * into the same setter objects, and each clear method empties one table.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valroto.rolex.f1.tablet.ApplicationClass;
import com.teldaza.setget.SetgetDriverMain;
import com.teldaza.setget.SetgetDriverStanding;
import com.teldaza.setget.SetgetDriverStandingMain;
import com.teldaza.setget.SetgetDriversItem;

import java.util.ArrayList;

public class DriverDB {

	private Context context;
	public ApplicationClass app;


	private final String TABLE_DRIVER_DETAILS = "driver_details";
	private final String TABLE_DRIVER = "driver";

	private final String COLUMN_Id = "id";
	private final String COLUMN_fullname = "fullname";
	private final String COLUMN_details = "details";
	private final String COLUMN_nationality = "nationality";
	private final String COLUMN_dob = "dob";
	private final String COLUMN_hometown = "hometown";
	private final String COLUMN_seasons_raced = "seasons_raced";
	private final String COLUMN_teams_raced = "teams_raced";
	private final String COLUMN_grandprix = "grandprix";
	private final String COLUMN_race_wins = "race_wins";
	private final String COLUMN_championship_wins = "championship_wins";
	private final String COLUMN_thumbnail_src = "thumbnail_src";
	private final String COLUMN_thumbnail_featured_src = "thumbnail_featured_src";
	private final String COLUMN_shared_link = "shared_link";


	private final String COLUMN_driverid = "driver_id";
	private final String COLUMN_fname = "fname";
	private final String COLUMN_lname = "lname";
	private final String COLUMN_points = "points";
	private final String COLUMN_rank = "rank";
	private final String COLUMN_team_id = "team_id";
	private final String COLUMN_team_name = "team_name";

	public DriverDB(Context con)
	{
		context = con;
		// The cast requires the running Application to be an ApplicationClass; otherwise
		// construction throws ClassCastException.
		if(app==null)
			app = (ApplicationClass) context.getApplicationContext();
	}

	/**
	 * Writes one profile row per non-null entry of data's driver item list. Positions 7 to 10 and
	 * 14 always get an empty string, and position 1 is never bound, so it goes in as NULL.
	 */
	public boolean insert_toDB_driverDetails(SetgetDriverMain data)
	{
		if(app!=null && data != null)
		{
			String strinsert = data.getmSetgetImages().getLink() != null ? data.getmSetgetImages().getLink() : null;

			String sql = "INSERT INTO "+TABLE_DRIVER_DETAILS+" VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
			// Compiled once before the transaction and reused for every row; the finally block
			// closes it even when an insert throws.
			SQLiteStatement insert = app.mDbHelper.getDB().compileStatement(sql);

			// If any execute throws, setTransactionSuccessful is skipped and endTransaction rolls
			// back every row already inserted in this call.
			app.mDbHelper.getDB().beginTransaction();
			try {

			ArrayList<SetgetDriversItem> details = data.getmSetgetDriversItem();
			if(details.size()>0)
			{
				for(int i=0; i<details.size();i++)
				{
					if(details.get(i)!=null)
					{
						// Bound values persist across execute calls, so this reset is needed.
						// Without it, if entry 0 has a nation and entry 1 does not, entry 1 would
						// be stored with entry 0's nation instead of NULL.
						insert.clearBindings();
						SetgetDriversItem getdetails = details.get(i);

						// The title is trimmed on the way in, so getDriverDetails finds the row
						// only by the trimmed name.
						if(getdetails.getTitle()!=null) insert.bindString(2, getdetails.getTitle().trim());
						if(getdetails.getBody()!=null) insert.bindString(3, getdetails.getBody());
						if(getdetails.getNation()!=null) insert.bindString(4, getdetails.getNation());
						if(getdetails.getDob()!=null) insert.bindString(5, getdetails.getDob());
						if(getdetails.getPlaceob()!=null) insert.bindString(6, getdetails.getPlaceob());

						insert.bindString(7, "");
						insert.bindString(8, "");
						insert.bindString(9, "");
						insert.bindString(10, "");
						
						if(getdetails.getDriverchamp()!=null) insert.bindString(11, getdetails.getDriverchamp());

						if(getdetails.getThumbnail_src()!=null) insert.bindString(12, getdetails.getThumbnail_src().trim());
						if(getdetails.getThumbnail_featured_src()!=null) insert.bindString(13, getdetails.getThumbnail_featured_src().trim());

						insert.bindString(14, "");

						insert.execute();

					}
				}
			}
			app.mDbHelper.getDB().setTransactionSuccessful();
			} finally {
				app.mDbHelper.getDB().endTransaction();
				insert.close();
			}
		}
		return false;

	}

	/**
	 * Stores one standings row per non-null entry in one transaction, with the same rollback and
	 * rebinding behaviour as insert_toDB_driverDetails. Points and rank are stored as the strings
	 * the entry holds.
	 */
	public boolean insert_toDBDriverList(SetgetDriverStandingMain data)
	{
		if(app!=null && data != null)
		{

			// Eight positions: position 1 is left unbound and goes in as NULL, and positions 2 to
			// 8 take the standing's fields, with only the team name trimmed.
			String sql = "INSERT INTO "+TABLE_DRIVER+" VALUES (?,?,?,?,?,?,?,?);";
			SQLiteStatement insert = app.mDbHelper.getDB().compileStatement(sql);

			app.mDbHelper.getDB().beginTransaction();
			try {

			ArrayList<SetgetDriverStanding> details = data.getmSetgetDriverStandings();
			if(details.size()>0)
			{
				for(int i=0; i<details.size();i++)
				{
					if(details.get(i)!=null)
					{
						insert.clearBindings();
						SetgetDriverStanding getdetails = details.get(i);

						if(getdetails.getDriverId()!=null) insert.bindString(2, getdetails.getDriverId());
						if(getdetails.getFirstName()!=null) insert.bindString(3, getdetails.getFirstName());
						if(getdetails.getLastName()!=null) insert.bindString(4, getdetails.getLastName());
						if(getdetails.getPoints()!=null) insert.bindString(5, getdetails.getPoints());
						if(getdetails.getRank()!=null) insert.bindString(6, getdetails.getRank());
						if(getdetails.getTeamId()!=null) insert.bindString(7, getdetails.getTeamId());
						if(getdetails.getTeamName()!=null) insert.bindString(8, getdetails.getTeamName().trim());

						insert.execute();

					}
				}
			}
			app.mDbHelper.getDB().setTransactionSuccessful();
			} finally {
				app.mDbHelper.getDB().endTransaction();
				insert.close();
			}
		}
		return false;

	}

	/**
	 * Reads every standings row into new SetgetDriverStanding objects, mapping cursor columns 0 to
	 * 6 in select order. There is no ORDER BY, so the list follows SQLite's row order rather than
	 * rank; an empty table gives an empty list.
	 */
	public ArrayList<SetgetDriverStanding> getDriverTableData()
	{
		Cursor c=null;
		ArrayList<SetgetDriverStanding> arrlSetgetDriverStandings = new ArrayList<SetgetDriverStanding>();
		String getCount = "SELECT "+
				COLUMN_driverid+","+
				COLUMN_fname+","+
				COLUMN_lname+","+
				COLUMN_points+","+
				COLUMN_rank+","+
				COLUMN_team_id +","+
				COLUMN_team_name+
				" FROM "+TABLE_DRIVER;
		c= app.mDbHelper.getDB().rawQuery(getCount, null);

		int rowcount = c.getCount();
		if(rowcount>0)
		{
			c.moveToFirst();
			for(int i = 0; i <rowcount; i++)
			{

				SetgetDriverStanding mSetgetDriverStanding = new SetgetDriverStanding();

				mSetgetDriverStanding.setDriverId(c.getString(0));
				mSetgetDriverStanding.setFirstName(c.getString(1));
				mSetgetDriverStanding.setLastName(c.getString(2));
				mSetgetDriverStanding.setPoints(c.getString(3));
				mSetgetDriverStanding.setRank(c.getString(4));
				mSetgetDriverStanding.setTeamId(c.getString(5));
				mSetgetDriverStanding.setTeamName(c.getString(6));

				c.moveToNext();
				arrlSetgetDriverStandings.add(mSetgetDriverStanding);
			}
		}
		if(c!=null)
			c.close();

		return arrlSetgetDriverStandings;
	}
	
	/**
	 * Returns null when no row matches or when the query throws, because exceptions are caught and
	 * printed. Every matching row overwrites the same object, so with duplicate names the last
	 * row's values win. Column 6 fills the team and column 9 the championship field; columns 5, 7,
	 * 8 and 12 are selected but not read.
	 */
	public SetgetDriversItem getDriverDetails(String fullname)
	{
		SetgetDriversItem setgetdriver = null;
		Cursor c=null;
		try {
			String getCount = "SELECT "+
					COLUMN_fullname+","+
					COLUMN_details+","+
					COLUMN_nationality+","+
					COLUMN_dob+","+
					COLUMN_hometown+","+
					COLUMN_seasons_raced +","+
					COLUMN_teams_raced+","+
					COLUMN_grandprix+","+
					COLUMN_race_wins+","+
					COLUMN_championship_wins+","+
					COLUMN_thumbnail_src+","+
					COLUMN_thumbnail_featured_src+","+
					COLUMN_shared_link+
					" FROM "+TABLE_DRIVER_DETAILS+" WHERE "+COLUMN_fullname+" = ?";
			// String.valueOf turns a null name into the text "null", so a null argument only
			// matches a row stored under that literal name.
			c= app.mDbHelper.getDB().rawQuery(getCount, new String[]{String.valueOf(fullname)});


			int rowcount = c.getCount();
			if(rowcount>0)
			{
				setgetdriver = new SetgetDriversItem();
				c.moveToFirst();
				for(int i = 0; i <rowcount; i++)
				{
					setgetdriver.setTitle(c.getString(0));
					setgetdriver.setBody(c.getString(1));
					setgetdriver.setNation(c.getString(2));
					setgetdriver.setDob(c.getString(3));
					setgetdriver.setPlaceob(c.getString(4));

					setgetdriver.setTeam(c.getString(6));
					setgetdriver.setDriverchamp(c.getString(9));

					setgetdriver.setThumbnail_src(c.getString(10));
					setgetdriver.setThumbnail_featured_src(c.getString(11));

					c.moveToNext();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally
		{
			if(c!=null)
				c.close();
		}
		return setgetdriver;
	}

	/**
	 * A null where clause deletes every standings row; the profile table is untouched.
	 */
	public boolean clearDB() {
		if(app!=null)
		{
			app.mDbHelper.getDB().delete(TABLE_DRIVER, null, null);
		}
		return false;
	}
	public boolean clearDBDetails() {
		if(app!=null)
		{
			app.mDbHelper.getDB().delete(TABLE_DRIVER_DETAILS, null, null);
		}
		return false;
	}
}
