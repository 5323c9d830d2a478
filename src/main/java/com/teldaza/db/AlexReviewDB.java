/*
 * Keeps a local copy of news items in the alex_news SQLite table, using the database that the
 * application object exposes through mDbHelper. insert_toDB writes every non-null item of a
 * SetgetNewsMain in one transaction, getNewsTablesData rebuilds SetgetNewsItem objects from all
 * rows, and clearDB deletes them. The insert fills columns by position while the read selects them
 * by name, so the table layout and the constants here must agree.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valroto.rolex.f1.tablet.ApplicationClass;
import com.teldaza.setget.SetgetNewsItem;
import com.teldaza.setget.SetgetNewsMain;

import java.util.ArrayList;

public class AlexReviewDB {
	public ApplicationClass app;

	private Context context;
	/**
	 * Column names are used only to build the SELECT in getNewsTablesData; the insert never names
	 * columns.
	 */
	private final String TABLE_ALEXNEWS = "alex_news";
	private final String COLUMN_Id = "id";
	private final String COLUMN_title = "title";
	private final String COLUMN_date = "date";
	private final String COLUMN_desc = "desc";
	private final String COLUMN_thumb_image_url = "thumb_image_url";
	private final String COLUMN_featured_image_url = "featured_image_url";
	private final String COLUMN_news_link = "news_link";
	private final String COLUMN_guid = "guid";
	private final String COLUMN_pub_date = "pub_date";
	private final String COLUMN_author = "author";
	private final String COLUMN_news_details = "news_details";

	public AlexReviewDB(Context context) {
		this.context = context;
		// app starts null on every new instance, so the application object is always fetched here;
		// the cast throws ClassCastException if the application is not an ApplicationClass.
		if (app == null) {
			app = (ApplicationClass) context.getApplicationContext();
		}
	}

	public boolean insert_toDB(SetgetNewsMain mSetgetNewsMain) {
		if (app != null) {
			if (mSetgetNewsMain != null) {
				// Eleven placeholders cover every column by position; placeholder 1 is never
				// bound, so the first column receives NULL on each row.
				String sql = "INSERT INTO " + TABLE_ALEXNEWS + " VALUES (?,?,?,?,?,?,?,?,?,?,?);";

				SQLiteStatement statement = app.mDbHelper.getDB().compileStatement(sql);
				// All rows go in one transaction: if any execute throws, the finally block ends it
				// without setTransactionSuccessful, so nothing from this call is kept.
				app.mDbHelper.getDB().beginTransaction();
				try {

				ArrayList<SetgetNewsItem> mSetgetNewsItemaeelist = mSetgetNewsMain.getmSetgetNewsItems();
				if (mSetgetNewsItemaeelist.size() > 0) {
					for (int i = 0; i < mSetgetNewsItemaeelist.size(); i++) {
						if (mSetgetNewsItemaeelist.get(i) != null) {
							// Null fields are skipped rather than bound, so without this clear
							// they would reuse the previous item's value; after it they are stored
							// as NULL.
							statement.clearBindings();
							SetgetNewsItem mSetgetNewsItem = mSetgetNewsItemaeelist.get(i);

							if (mSetgetNewsItem.getTitle() != null) {
								statement.bindString(2, mSetgetNewsItem.getTitle());

							}
							if (mSetgetNewsItem.getDate() != null) {
								statement.bindString(3, mSetgetNewsItem.getDate());
							}
							if (mSetgetNewsItem.getDescription() != null) {
								statement.bindString(4, mSetgetNewsItem.getDescription());
							}
							if (mSetgetNewsItem.getThumbnail_src() != null) {
								statement.bindString(5, mSetgetNewsItem.getThumbnail_src());
							}
							if (mSetgetNewsItem.getThumbnail_featured_src() != null) {
								statement.bindString(6, mSetgetNewsItem.getThumbnail_featured_src());
							}
							if (mSetgetNewsItem.getLink() != null) {
								statement.bindString(7, mSetgetNewsItem.getLink());

							}

							if (mSetgetNewsItem.getGuid() != null) {
								statement.bindString(8, mSetgetNewsItem.getGuid());

							}

							if (mSetgetNewsItem.getPubDate() != null) {
								statement.bindString(9, mSetgetNewsItem.getPubDate());

							}
							if (mSetgetNewsItem.getAuthor() != null) {
								statement.bindString(10, mSetgetNewsItem.getAuthor());

							}
							if (mSetgetNewsItem.getBody() != null) {
								statement.bindString(11, mSetgetNewsItem.getBody());
							}

							statement.execute();

						} // end of mSetgetNewsItem if

					}

				}
				app.mDbHelper.getDB().setTransactionSuccessful();
				} finally {
					app.mDbHelper.getDB().endTransaction();
					// The compiled statement is closed on both the success and the failure path,
					// after the transaction has ended.
					statement.close();
				}
			}

		}
		// The result is false on every path, including after a committed insert.
		return false;
	}

	public boolean clearDB() {
		if (app != null) {
			// A null where clause deletes every row in the table.
			app.mDbHelper.getDB().delete(TABLE_ALEXNEWS, null, null);
		}
		return false;
	}

	public ArrayList<SetgetNewsItem> getNewsTablesData() {
		if (app != null) {

		}
		ArrayList<SetgetNewsItem> arrListSetgetNewsItem = new ArrayList<SetgetNewsItem>();
		Cursor c = null;
		String countSql = "SELECT " + COLUMN_title + "," + COLUMN_date + "," + COLUMN_desc + ","
				+ COLUMN_thumb_image_url + "," + COLUMN_featured_image_url + "," + COLUMN_news_link + ","
				+ COLUMN_guid + "," + COLUMN_pub_date + "," + COLUMN_author + "," + COLUMN_news_details
				+ " FROM " + TABLE_ALEXNEWS;

		try {
			// If app is null this throws NullPointerException, which the catch absorbs, so the
			// caller gets an empty list.
			c = app.mDbHelper.getDB().rawQuery(countSql, null);
			int rows = c.getCount();
			if (rows > 0) {
				// moveToFirst followed by one moveToNext per pass visits exactly getCount rows;
				// cursor indices follow the SELECT order, so 0 is title and 9 is news_details.
				c.moveToFirst();
				for (int i = 0; i < rows; i++) {
					SetgetNewsItem mSetgetNewsItem = new SetgetNewsItem();

					mSetgetNewsItem.setTitle(c.getString(0));
					mSetgetNewsItem.setDate(c.getString(1));
					mSetgetNewsItem.setDescription(c.getString(2));
					mSetgetNewsItem.setThumbnail_src(c.getString(3));
					mSetgetNewsItem.setThumbnail_featured_src(c.getString(4));
					mSetgetNewsItem.setLink(c.getString(5));
					mSetgetNewsItem.setGuid(c.getString(6));
					mSetgetNewsItem.setPubDate(c.getString(7));
					mSetgetNewsItem.setAuthor(c.getString(8));
					mSetgetNewsItem.setBody(c.getString(9));
					c.moveToNext();
					arrListSetgetNewsItem.add(mSetgetNewsItem);
				}

			}

		} catch (Exception e) {
			// on failure, return the items read so far
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return arrListSetgetNewsItem;
	}
}
