/*
 * Stores and reloads race-result rows in the "results" SQLite table, using the database helper
 * held by the application object. insert_toDB_result writes every driver entry of one result set
 * inside a single transaction. getResultTableData reads all rows back into detail objects, and
 * clearDB deletes every row. Inserts only append, so replacing the stored results means calling
 * clearDB before insert_toDB_result.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valroto.rolex.f1.tablet.ApplicationClass;
import com.teldaza.setget.SetgetLastRaceDetails;
import com.teldaza.setget.SetgetLastRaceMain;

import java.util.ArrayList;

public class ResultDB {

	private final String TABLE_RESULT = "results";

	/**
	 * The INSERT names no columns, so the binding indices in insert_toDB_result assume the table's
	 * columns run in the order of these constants, with id in slot 1.
	 */
	private final String COLUMN_Id = "id";
	private final String COLUMN_driverid = "driver_id";
	private final String COLUMN_fname = "fname";
	private final String COLUMN_lname = "lname";
	private final String COLUMN_initials = "initials";
	private final String COLUMN_abbreviation = "abbreviation";
	private final String COLUMN_team_id = "team_id";
	private final String COLUMN_team_name = "team_name";
	private final String COLUMN_rank = "rank";
	private final String COLUMN_gap_to_leader = "gap_to_leader";
	private final String COLUMN_gap_to_carinfront = "gap_to_carinfront";
	private final String COLUMN_points = "points";
	private final String COLUMN_race_time = "race_time";

	private Context context;
	public ApplicationClass app;

	/**
	 * app is always null at this point, so the branch always runs. The cast throws
	 * ClassCastException if the application object is not an ApplicationClass.
	 */
	public ResultDB(Context context) {
		this.context = context;
		if (app == null) {
			app = (ApplicationClass) context.getApplicationContext();
		}
	}

	/**
	 * Returns false on every path, including after a successful insert.
	 */
	public boolean insert_toDB_result(SetgetLastRaceMain mSetgetLastRaceMain) {
		if (app != null) {
			if (mSetgetLastRaceMain != null) {
				// With no column list, the 13 placeholders must match the table's column count
				// exactly.
				String sql = "INSERT INTO " + TABLE_RESULT + " VALUES "
						+ "(?,?,?,?,?,?,?,?,?,?,?,?,?);";
				SQLiteStatement statement = app.mDbHelper.getDB()
						.compileStatement(sql);
				// The statement is compiled before the transaction begins, so a compile failure
				// leaves no transaction open.
				app.mDbHelper.getDB().beginTransaction();
				try {
				ArrayList<SetgetLastRaceDetails> mSetgetLastRaceDetails = mSetgetLastRaceMain
						.getmSetgetLastRaceDetails();
				// An empty list commits an empty transaction. A null list throws inside the try,
				// which rolls back and then propagates.
				if (mSetgetLastRaceDetails.size() > 0) {
					for (int i = 0; i < mSetgetLastRaceDetails.size(); i++) {
						if (mSetgetLastRaceDetails.get(i) != null) {
							// The one compiled statement is reused for every driver. Without
							// clearBindings, a driver with a null field would keep the previous
							// driver's value in that slot. With it, the slot is NULL: if driver 2
							// has no gap_to_leader, slot 10 is stored as NULL rather than driver
							// 1's gap.
							statement.clearBindings();
							SetgetLastRaceDetails mLastRaceDetails = mSetgetLastRaceDetails
									.get(i);
							if (mLastRaceDetails != null) {
								// Slot 1 (id) is never bound, so it is inserted as NULL. The
								// driver id goes to slot 2, driver_id.
								if (mLastRaceDetails.getId() != null) {
									statement.bindString(2,
											mLastRaceDetails.getId());
								}
								if (mLastRaceDetails.getFirstName() != null) {
									statement.bindString(3,
											mLastRaceDetails.getFirstName());
								}
								if (mLastRaceDetails.getLastName() != null) {
									statement.bindString(4,
											mLastRaceDetails.getLastName());
								}
								if (mLastRaceDetails.getInitials() != null) {
									statement.bindString(5,
											mLastRaceDetails.getInitials());
								}
								if (mLastRaceDetails.getAbbreviation() != null) {
									statement.bindString(6,
											mLastRaceDetails.getAbbreviation());
								}
								if (mLastRaceDetails.getTeamId() != null) {
									statement.bindString(7,
											mLastRaceDetails.getTeamId());
								}
								if (mLastRaceDetails.getTeamName() != null) {
									statement.bindString(8,
											mLastRaceDetails.getTeamName());
								}
								if (mLastRaceDetails.getRank() != null) {
									statement.bindString(9,
											mLastRaceDetails.getRank());
								}
								if (mLastRaceDetails.getGapToLeader() != null) {
									statement.bindString(10,
											mLastRaceDetails.getGapToLeader());
								}
								if (mLastRaceDetails.getGapToCarInFront() != null) {
									statement.bindString(11,
											mLastRaceDetails.getGapToCarInFront());
								}
								if (mLastRaceDetails.getPoints() != null) {
									statement.bindString(12,
											mLastRaceDetails.getPoints());
								}
								if (mLastRaceDetails.getRaceTime() != null) {
									statement.bindString(13,
											mLastRaceDetails.getRaceTime());
								}
								// Inserts one row for each non-null entry.
								statement.execute();
							}
						}

					}
				}
				// Reached only if every execute succeeded. Any exception skips it, and
				// endTransaction then rolls back all rows of this call.
				app.mDbHelper.getDB().setTransactionSuccessful();
				} finally {
					app.mDbHelper.getDB().endTransaction();
					// Closed after the transaction ends, on both the success and the failure path.
					statement.close();
				}

			}
		}
		return false;
	}

	public ArrayList<SetgetLastRaceDetails> getResultTableData() {
		if (app != null) {

		}
		// Stays empty when the table has no rows or the query fails before the first row.
		ArrayList<SetgetLastRaceDetails> arrSetgetLastRaceDetails = new ArrayList<SetgetLastRaceDetails>();
		Cursor c = null;
		String countSql = "SELECT " + COLUMN_driverid + "," + COLUMN_fname
				+ "," + COLUMN_lname + "," + COLUMN_initials + ","
				+ COLUMN_abbreviation + "," + COLUMN_team_id + ","
				+ COLUMN_team_name + "," + COLUMN_rank + ","
				+ COLUMN_gap_to_leader + "," + COLUMN_gap_to_carinfront + ","
				+ COLUMN_points + "," + COLUMN_race_time + " FROM "
				+ TABLE_RESULT;
		// If app is null, the dereference throws NullPointerException inside this try. That
		// exception, like any query failure, is printed, and the list built so far is returned.
		try {
			c = app.mDbHelper.getDB().rawQuery(countSql, null);
			int rows = c.getCount();
			if (rows > 0) {
				c.moveToFirst();
				// Column indices follow the SELECT order: 0 driver_id through 11 race_time. NULL
				// columns come back as null strings.
				for (int i = 0; i < rows; i++) {
					SetgetLastRaceDetails mSetgetLastRaceDetails = new SetgetLastRaceDetails();
					mSetgetLastRaceDetails.setId(c.getString(0));
					mSetgetLastRaceDetails.setFirstName(c.getString(1));
					mSetgetLastRaceDetails.setLastName(c.getString(2));
					mSetgetLastRaceDetails.setInitials(c.getString(3));
					mSetgetLastRaceDetails.setAbbreviation(c.getString(4));
					mSetgetLastRaceDetails.setTeamId(c.getString(5));
					mSetgetLastRaceDetails.setTeamName(c.getString(6));
					mSetgetLastRaceDetails.setRank(c.getString(7));
					mSetgetLastRaceDetails.setGapToLeader(c.getString(8));
					mSetgetLastRaceDetails.setGapToCarInFront(c.getString(9));
					mSetgetLastRaceDetails.setPoints(c.getString(10));
					mSetgetLastRaceDetails.setRaceTime(c.getString(11));
					c.moveToNext();
					// Entries keep the cursor's order, and the query has no ORDER BY.
					arrSetgetLastRaceDetails.add(mSetgetLastRaceDetails);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}

		}
		return arrSetgetLastRaceDetails;
	}

	public boolean clearDB() {
		if (app != null) {
			// A null where clause deletes every row in results. The method returns false whether
			// or not rows were removed.
			app.mDbHelper.getDB().delete(TABLE_RESULT, null, null);
		}
		return false;
	}
}
