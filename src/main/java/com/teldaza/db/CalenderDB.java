/*
 * Stores race calendar entries in the calendar SQLite table through the application's mDbHelper
 * database. The insert method writes each non-null SetgetCalenderDetails of a SetgetCalendarMain
 * within one transaction, getCalenderTableData rebuilds them from all rows, and clearDB deletes
 * every row.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valroto.rolex.f1.tablet.ApplicationClass;
import com.teldaza.setget.SetgetCalendarMain;
import com.teldaza.setget.SetgetCalenderDetails;

import java.util.ArrayList;

public class CalenderDB {
	public ApplicationClass app;

	private Context context;
	private final String TABLE_CALENDER = "calendar";
	private final String COLUMN_Id = "id";
	private final String COLUMN_calendar_id = "calendar_id";
	private final String COLUMN_country = "country";
	private final String COLUMN_circuit = "circuit";
	private final String COLUMN_name = "name";
	private final String COLUMN_race_date = "race_date";

	public CalenderDB(Context context) {
		this.context = context;
		// A new instance always has app null, so the application object is fetched and cast,
		// throwing ClassCastException if it is not an ApplicationClass.
		if (app == null) {
			app = (ApplicationClass) context.getApplicationContext();
		}
	}

	public boolean insert_toDB_VideoDetails(SetgetCalendarMain mSetgetCalendarMain) {
		if (app != null) {
			if (mSetgetCalendarMain != null) {
				// Six positional placeholders; index 1 stays unbound and becomes NULL, and the
				// entry's getId value goes into index 2, the calendar_id position.
				String sql = "INSERT INTO " + TABLE_CALENDER + " VALUES (?,?,?,?,?,?);";

				SQLiteStatement statement = app.mDbHelper.getDB().compileStatement(sql);
				// Any exception before setTransactionSuccessful leaves the transaction unmarked,
				// so endTransaction in the finally block rolls back every row of this call.
				app.mDbHelper.getDB().beginTransaction();
				try {

				ArrayList<SetgetCalenderDetails> mSetgetCalenderDetails = mSetgetCalendarMain
						.getArrSetgetCalenderDetails();
				if (mSetgetCalenderDetails.size() > 0) {
					for (int i = 0; i < mSetgetCalenderDetails.size(); i++) {
						if (mSetgetCalenderDetails.get(i) != null) {
							// Needed because null fields are not bound; without clearing, a
							// missing country or date would repeat the previous entry's value.
							statement.clearBindings();
							SetgetCalenderDetails mCalenderDetails = mSetgetCalenderDetails.get(i);

							if (mCalenderDetails.getId() != null) {
								statement.bindString(2, mCalenderDetails.getId());
							}
							if (mCalenderDetails.getCountry() != null) {
								statement.bindString(3, mCalenderDetails.getCountry());

							}
							if (mCalenderDetails.getCircuit() != null) {
								statement.bindString(4, mCalenderDetails.getCircuit());
							}
							if (mCalenderDetails.getName() != null) {
								statement.bindString(5, mCalenderDetails.getName());
							}
							if (mCalenderDetails.getRaceDate() != null) {
								statement.bindString(6, mCalenderDetails.getRaceDate());
							}
							

							statement.execute();

						} // end of mCalenderDetails if

					}

				}
				app.mDbHelper.getDB().setTransactionSuccessful();
				} finally {
					app.mDbHelper.getDB().endTransaction();
					statement.close();
				}
			}

		}
		// Always false, even after a successful commit.
		return false;
	}

	public ArrayList<SetgetCalenderDetails> getCalenderTableData() {
		if (app != null) {

		}
		ArrayList<SetgetCalenderDetails> arrSetgetCalenderDetails = new ArrayList<SetgetCalenderDetails>();
		Cursor c = null;
		String countSql = "SELECT " + COLUMN_calendar_id + "," + COLUMN_country + "," + COLUMN_circuit + ","
				+ COLUMN_name + "," + COLUMN_race_date
				+ " FROM " + TABLE_CALENDER;
		try {
			// A null app makes this throw NullPointerException, which is caught and printed,
			// leaving the returned list empty.
			c = app.mDbHelper.getDB().rawQuery(countSql, null);
			int rows = c.getCount();
			if (rows > 0) {
				c.moveToFirst();
				for (int i = 0; i < rows; i++) {
					
					SetgetCalenderDetails mSetgetCalenderDetails= new SetgetCalenderDetails();
					// Index 0 is calendar_id, read back into setId, mirroring how the insert
					// stored getId.
					mSetgetCalenderDetails.setId(c.getString(0));
					mSetgetCalenderDetails.setCountry(c.getString(1));
					mSetgetCalenderDetails.setCircuit(c.getString(2));
					mSetgetCalenderDetails.setName(c.getString(3));
					mSetgetCalenderDetails.setRaceDate(c.getString(4));
				
					c.moveToNext();
					arrSetgetCalenderDetails.add(mSetgetCalenderDetails);

				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return arrSetgetCalenderDetails;
	}
	public boolean clearDB() {
		if (app != null) {
			// The null where clause deletes every calendar row.
			app.mDbHelper.getDB().delete(TABLE_CALENDER, null, null);
		}
		return false;
	}
}
