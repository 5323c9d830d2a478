/*
 * Caches team data in two SQLite tables through the helper on the application object. team_details
 * holds per-team profile text and image URLs, and teams holds standings rows. Each insert method
 * writes its whole list in one transaction with a reused compiled statement. Each table has its
 * own clear method, and inserts only append, so a refresh is clear then insert. getTeamTableData
 * reads all standings, and the two detail lookups return one team profile matched on either the
 * title column or the team column.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valroto.rolex.f1.tablet.ApplicationClass;
import com.teldaza.setget.SetgetTeamStanding;
import com.teldaza.setget.SetgetTeamStandingMain;
import com.teldaza.setget.SetgetTeamsItem;
import com.teldaza.setget.SetgetTeamsMain;

import java.util.ArrayList;

public class TeamsDB {

	/**
	 * These names go into SQL verbatim, spelling included. The 18 positional placeholders in
	 * insert_toDBForTEAM_Details assume the table's columns follow this order, id first.
	 */
	private final String TABLE_TEAM_Details = "team_details";

	private final String COLUMN_Id = "id";
	private final String COLUMN_title = "title";
	private final String COLUMN_team = "team";
	private final String COLUMN_base = "base";
	private final String COLUMN_team_principal = "team_principal";
	private final String COLUMN_technical_chief = "technical_chief";
	private final String COLUMN_drivers = "drivers";
	private final String COLUMN_test_drivers = "test_drivers";
	private final String COLUMN_chasis  = "chasis";
	private final String COLUMN_engine  = "engine";
	private final String COLUMN_first_season  = "first_season";
	private final String COLUMN_world_championship  = "world_championship";
	private final String COLUMN_highest_race_finished  ="highest_race_finished";
	private final String COLUMN_pole_position  ="pole_position";
	private final String COLUMN_fastest_lap = "fastest_lap"; 
	private final String COLUMN_describtion = "describtion";
	private final String COLUMN_thumbnail_url = "thumbnail_url";
	private final String COLUMN_featured_image_url = "featured__image_url";
	
	
	
	/**
	 * The standings insert fills five positions: slot 1 id (left NULL), then teamid, rank, points,
	 * teamName.
	 */
	private final String TABLE_TEAMS = "teams";
	private final String COLUMN_team_id = "teamid";
	private final String COLUMN_rank = "rank";
	private final String COLUMN_points = "points";
	private final String COLUMN_teamName = "teamName";

	

	private Context context;
	public ApplicationClass app;

	/**
	 * app is always null here, so the cast always runs. It throws ClassCastException if the
	 * application object is not an ApplicationClass.
	 */
	public TeamsDB(Context context) {
		this.context = context;
		if (app == null) {
			app = (ApplicationClass) context.getApplicationContext();
		}
	}

	
	/**
	 * Inserts one details row per non-null item in a single transaction. Title, team and both
	 * image URLs are trimmed, other text is stored as given, and the method returns false on every
	 * path.
	 */
	public boolean insert_toDBForTEAM_Details(SetgetTeamsMain mSetgetTeamsMain) {
		if (app != null) {
			if (mSetgetTeamsMain != null) {
				String sql = "INSERT INTO " + TABLE_TEAM_Details + " VALUES "
						+ "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
				SQLiteStatement statement = app.mDbHelper.getDB()
						.compileStatement(sql);
				app.mDbHelper.getDB().beginTransaction();
				try {
				mSetgetTeamsMain.getLink();
				ArrayList<SetgetTeamsItem> mSetgetTeamsItemlist = mSetgetTeamsMain
						.getmArrTeamsItems();
				// An empty list commits nothing new. A null list throws inside the try, rolls back
				// and propagates.
				if (mSetgetTeamsItemlist.size() > 0) {
					for (int i = 0; i < mSetgetTeamsItemlist.size(); i++) {
						if (mSetgetTeamsItemlist.get(i) != null) {
							// Resets every slot to NULL so a null field on this item cannot reuse
							// the previous team's value.
							statement.clearBindings();
							SetgetTeamsItem mSetgetTeamsItem = mSetgetTeamsItemlist
									.get(i);
							if (mSetgetTeamsItem != null) {
								// Slot 1 is never bound and is stored as NULL. Titles are trimmed,
								// and getTeamDetails matches title with =, so callers must pass
								// the name without surrounding spaces.
								if (mSetgetTeamsItem.getTitle() != null) {
									statement.bindString(2, mSetgetTeamsItem
											.getTitle().trim());
								}
								if (mSetgetTeamsItem.getTeam() != null) {
									statement.bindString(3, mSetgetTeamsItem
											.getTeam().trim());
								}
								// The nation value is stored in slot 4, the base column. Both
								// detail lookups read base back into setNation.
								if (mSetgetTeamsItem.getNation() != null) {
									statement.bindString(4,
											mSetgetTeamsItem.getNation());
								}
								if (mSetgetTeamsItem.getPrincipal() != null) {
									statement.bindString(5,
											mSetgetTeamsItem.getPrincipal());
								}
								// Slot 6, technical_chief by the constant order, always gets the
								// literal N/A.
								statement.bindString(6,"N/A");
								if (mSetgetTeamsItem.getDrivers() != null) {
									statement.bindString(7,
											mSetgetTeamsItem.getDrivers());
								}
								if (mSetgetTeamsItem.getTestdriver() != null) {
									statement.bindString(8,
											mSetgetTeamsItem.getTestdriver());
								}
								if (mSetgetTeamsItem.getChassis() != null) {
									statement.bindString(9,
											mSetgetTeamsItem.getChassis());
								}
								if (mSetgetTeamsItem.getEngine() != null) {
									statement.bindString(10,
											mSetgetTeamsItem.getEngine());
								}
								// Slots 11 to 15 always get N/A. The detail lookups select the
								// corresponding columns but never copy them back.
								statement.bindString(11,"N/A");
								statement.bindString(12, "N/A");
								statement.bindString(13,"N/A");
								statement.bindString(14,"N/A");
								statement.bindString(15,"N/A");
								// The body goes into slot 16, describtion, which the lookups read
								// at index 12.
								if (mSetgetTeamsItem.getBody() != null) {
									statement.bindString(16,
											mSetgetTeamsItem.getBody());
								}
								if (mSetgetTeamsItem.getThumbnail_src() != null) {
									statement.bindString(17, mSetgetTeamsItem
											.getThumbnail_src().trim());
								}
								if (mSetgetTeamsItem
										.getThumbnail_featured_src() != null) {
									statement.bindString(18, mSetgetTeamsItem
											.getThumbnail_featured_src().trim());
								}
								statement.execute();
							}
						}
					}
				}
				// Commits only if every row executed. An exception skips this line, so
				// endTransaction rolls back the whole batch.
				app.mDbHelper.getDB().setTransactionSuccessful();
				} finally {
					app.mDbHelper.getDB().endTransaction();
					statement.close();
				}
			}
		}
		return false;
	}

	/**
	 * Empties only the standings table teams. clearDBDetails empties team_details. Both return
	 * false.
	 */
	public boolean clearDB() {
		if (app != null) {
			app.mDbHelper.getDB().delete(TABLE_TEAMS, null, null);
		}
		return false;
	}
	
	public boolean clearDBDetails() {
		if (app != null) {
			app.mDbHelper.getDB().delete(TABLE_TEAM_Details, null, null);
		}
		return false;
	}

	/**
	 * Same transaction pattern as the details insert: one row per non-null standing, slot 1 left
	 * NULL, and false returned on every path.
	 */
	public boolean insert_toDBTeamList(SetgetTeamStandingMain mSetgetTeamStandingMain) {
		if (app != null) {
			if (mSetgetTeamStandingMain != null) {
				// Five placeholders, matching id plus the four standings columns.
				String sql = "INSERT INTO " + TABLE_TEAMS + " VALUES "
						+ "(?,?,?,?,?);";
				SQLiteStatement statement = app.mDbHelper.getDB()
						.compileStatement(sql);
				app.mDbHelper.getDB().beginTransaction();
				try {
				ArrayList<SetgetTeamStanding> arrSetgetTeamStanding = mSetgetTeamStandingMain
						.getmTeamStandingSetgets();
				if (arrSetgetTeamStanding.size() > 0) {
					for (int i = 0; i < arrSetgetTeamStanding.size(); i++) {
						if (arrSetgetTeamStanding.get(i) != null) {
							// Without this reset, a standing with a null rank would inherit the
							// previous team's rank.
							statement.clearBindings();
							SetgetTeamStanding mSetgetTeamStanding = arrSetgetTeamStanding
									.get(i);
							if (mSetgetTeamStanding != null) {
								if (mSetgetTeamStanding.getTeamId() != null) {
									statement.bindString(2, mSetgetTeamStanding
											.getTeamId());
								}
								if (mSetgetTeamStanding.getRank() != null) {
									statement.bindString(3, mSetgetTeamStanding
											.getRank());
								}

								if (mSetgetTeamStanding.getPoints() != null) {
									statement.bindString(4, mSetgetTeamStanding
											.getPoints());
								}

								// Only the team name is trimmed. Id, rank and points are stored
								// exactly as received.
								if (mSetgetTeamStanding.getTeamName() != null) {
									statement.bindString(5, mSetgetTeamStanding
											.getTeamName().trim());
								}

								statement.execute();
							}
						}

					}
				}
				// A failed execute skips this commit, and the finally block rolls back every
				// standing from this call.
				app.mDbHelper.getDB().setTransactionSuccessful();
				} finally {
					app.mDbHelper.getDB().endTransaction();
					statement.close();
				}
			}
		}
		return false;
	}

	public ArrayList<SetgetTeamStanding> getTeamTableData() {
		if (app != null) {

		}
		ArrayList<SetgetTeamStanding> arrlSetgetTeamStanding = new ArrayList<SetgetTeamStanding>();
		Cursor c = null;
		String countSql = "SELECT " + COLUMN_team_id + "," + COLUMN_rank + ","
				+ COLUMN_points + "," + COLUMN_teamName + " FROM "
				+ TABLE_TEAMS;
		// No try block surrounds this query, so an exception, including NullPointerException when
		// app is null, reaches the caller.
		c = app.mDbHelper.getDB().rawQuery(countSql, null);
		int rows = c.getCount();
		if (rows > 0) {
			c.moveToFirst();
			// Indices 0 to 3 follow the SELECT order teamid, rank, points, teamName. Row order is
			// whatever SQLite returns, since there is no ORDER BY.
			for (int i = 0; i < rows; i++) {
				SetgetTeamStanding mSetgetTeamStanding = new SetgetTeamStanding();
				mSetgetTeamStanding.setTeamId(c.getString(0));
				mSetgetTeamStanding.setRank(c.getString(1));
				mSetgetTeamStanding.setPoints(c.getString(2));
				mSetgetTeamStanding.setTeamName(c.getString(3));
				c.moveToNext();
				arrlSetgetTeamStanding.add(mSetgetTeamStanding);
			}
		}
		if (c != null) {
			c.close();
		}
		return arrlSetgetTeamStanding;
	}

	/**
	 * Returns the profile whose title equals fullname exactly, or null if none matches.
	 * String.valueOf turns a null argument into the text "null", so a null name searches for that
	 * literal string.
	 */
	public SetgetTeamsItem getTeamDetails(String fullname) {
		if (app != null) {
			
		}
		
		Cursor c = null;
		SetgetTeamsItem mSetgetTeamsItem  = null;
		// Select indices: 0 title, 1 base, 2 team_principal, 3 technical_chief, 4 drivers, 5
		// test_drivers, 6 chasis, 7 engine, 8 to 11 the N/A columns, 12 describtion, 13
		// thumbnail_url, 14 featured image URL. fastest_lap and team are not selected.
		String countSql = "SELECT " + COLUMN_title + "," + COLUMN_base + ","
				+ COLUMN_team_principal + "," + COLUMN_technical_chief + "," + COLUMN_drivers + 
				"," + COLUMN_test_drivers + "," + COLUMN_chasis + "," + COLUMN_engine
				 + "," + COLUMN_first_season + 
				"," + COLUMN_world_championship + "," +  COLUMN_highest_race_finished +
				"," + COLUMN_pole_position + "," + COLUMN_describtion
				 + "," + COLUMN_thumbnail_url + 
				"," + COLUMN_featured_image_url+ " FROM "
				+ TABLE_TEAM_Details + " WHERE " + COLUMN_title + " = ?";
		 try{
			 c = app.mDbHelper.getDB().rawQuery(countSql, new String[] { String.valueOf(fullname) });
			 int rows = c.getCount();
			 if (rows > 0) {
				 mSetgetTeamsItem = new SetgetTeamsItem();
				c.moveToFirst();
				// One object is filled on every pass, so if several rows share the title, the last
				// row's values remain. Indices 3 and 8 to 11 are skipped.
				for (int i = 0; i < rows; i++) {
					mSetgetTeamsItem.setTitle(c.getString(0));
					mSetgetTeamsItem.setNation(c.getString(1));
					mSetgetTeamsItem.setPrincipal(c.getString(2));
					mSetgetTeamsItem.setDrivers(c.getString(4));
					mSetgetTeamsItem
							.setTestdriver(c.getString(5));
					mSetgetTeamsItem.setChassis(c.getString(6));

					mSetgetTeamsItem.setEngine(c.getString(7));
					mSetgetTeamsItem.setBody(c.getString(12));
					mSetgetTeamsItem.setThumbnail_src(c.getString(13));
					mSetgetTeamsItem.setThumbnail_featured_src(c.getString(14));

					c.moveToNext();
				}
			}
		 }catch(Exception e){
			 e.printStackTrace();
		 }finally{
			 if(c != null){
				 c.close();
			 }
			
		 }
		
		return mSetgetTeamsItem;
	}
	
	/**
	 * Same as getTeamDetails except the match is on the team column, which holds the trimmed team
	 * value from insert. That column is not selected, so the returned item has no team value set.
	 */
	public SetgetTeamsItem getTeamDetailsAlternative(String fullname) {
		if (app != null) {
			
		}
		
		Cursor c = null;
		SetgetTeamsItem mSetgetTeamsItem  = null;
		String countSql = "SELECT " + COLUMN_title + "," + COLUMN_base + ","
				+ COLUMN_team_principal + "," + COLUMN_technical_chief + "," + COLUMN_drivers + 
				"," + COLUMN_test_drivers + "," + COLUMN_chasis + "," + COLUMN_engine
				 + "," + COLUMN_first_season + 
				"," + COLUMN_world_championship + "," +  COLUMN_highest_race_finished +
				"," + COLUMN_pole_position + "," + COLUMN_describtion
				 + "," + COLUMN_thumbnail_url + 
				"," + COLUMN_featured_image_url+ " FROM "
				+ TABLE_TEAM_Details + " WHERE " + COLUMN_team + " = ?";
		 try{
			 c = app.mDbHelper.getDB().rawQuery(countSql, new String[] { String.valueOf(fullname) });
			 int rows = c.getCount();
			 if (rows > 0) {
				 mSetgetTeamsItem = new SetgetTeamsItem();
				c.moveToFirst();
				for (int i = 0; i < rows; i++) {
					// Same index mapping as getTeamDetails, with the last matching row winning.
					mSetgetTeamsItem.setTitle(c.getString(0));
					mSetgetTeamsItem.setNation(c.getString(1));
					mSetgetTeamsItem.setPrincipal(c.getString(2));
					mSetgetTeamsItem.setDrivers(c.getString(4));
					mSetgetTeamsItem
							.setTestdriver(c.getString(5));
					mSetgetTeamsItem.setChassis(c.getString(6));

					mSetgetTeamsItem.setEngine(c.getString(7));
					mSetgetTeamsItem.setBody(c.getString(12));
					mSetgetTeamsItem.setThumbnail_src(c.getString(13));
					mSetgetTeamsItem.setThumbnail_featured_src(c.getString(14));

					c.moveToNext();
				}
			}
		 }catch(Exception e){
			 e.printStackTrace();
		 }finally{
			 if(c != null){
				 c.close();
			 }
			
		 }
		
		// Null when no row matched or when the query failed before a row was read.
		return mSetgetTeamsItem;
	}
	
}
