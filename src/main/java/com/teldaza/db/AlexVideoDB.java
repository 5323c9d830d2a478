/*
 * Caches video entries in the alex_video SQLite table through the application's mDbHelper
 * database. insert_toDB_VideoDetails flattens each item, keeping only the bitrate and url of the
 * first media content, and writes all items in a single transaction. getVideoTableData reverses
 * this, giving each row a new media group that holds a single content entry, and clearDB removes
 * all rows.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;

import com.valroto.rolex.f1.tablet.ApplicationClass;
import com.teldaza.setget.SetgetVideoItem;
import com.teldaza.setget.SetgetVideoMain;
import com.teldaza.setget.SetgetVideoMediaContent;
import com.teldaza.setget.SetgetVideoMediaGroup;

import java.util.ArrayList;

public class AlexVideoDB {
	public ApplicationClass app;

	private Context context;
	private final String TABLE_VIDEO = "alex_video";
	private final String COLUMN_Id = "id";
	private final String COLUMN_guid_id = "guid_id";
	private final String COLUMN_title = "title";
	private final String COLUMN_description = "description";
	private final String COLUMN_thumbnail_url = "thumbnail_url";
	private final String COLUMN_allowed_country = "allowed_country";
	private final String COLUMN_workflow_label = "workflow_label";
	private final String COLUMN_bitrate = "bitrate";
	private final String COLUMN_url = "url";

	public AlexVideoDB(Context context) {
		this.context = context;
		// app is null for every new instance, so this always fetches the application object; a
		// non-ApplicationClass application causes a ClassCastException.
		if (app == null) {
			app = (ApplicationClass) context.getApplicationContext();
		}
	}

	public boolean insert_toDB_VideoDetails(SetgetVideoMain mSetgetVideoMain) {
		if (app != null) {
			if (mSetgetVideoMain != null) {
				// Nine positional placeholders; index 1 is left unbound, so the first column gets
				// NULL and binding starts at index 2 with the guid.
				String sql = "INSERT INTO " + TABLE_VIDEO + " VALUES (?,?,?,?,?,?,?,?,?);";

				SQLiteStatement statement = app.mDbHelper.getDB().compileStatement(sql);
				// If any item fails, the finally block ends the transaction without marking it
				// successful and all rows written by this call are discarded.
				app.mDbHelper.getDB().beginTransaction();
				try {

				ArrayList<SetgetVideoItem> mSetgetVideoItems = mSetgetVideoMain.getmSetgetVideoItems();
				if (mSetgetVideoItems.size() > 0) {
					for (int i = 0; i < mSetgetVideoItems.size(); i++) {

						if (mSetgetVideoItems.get(i) != null) {
							// Clearing is required because null fields are skipped; otherwise a
							// row would inherit the previous item's bound value.
							statement.clearBindings();
							SetgetVideoItem mSetgetVideoItem = mSetgetVideoItems.get(i);

							if (mSetgetVideoItem.getGuid() != null) {
								statement.bindString(2, mSetgetVideoItem.getGuid());
							}
							if (mSetgetVideoItem.getTitle() != null) {
								statement.bindString(3, mSetgetVideoItem.getTitle());
							}

							if (mSetgetVideoItem.getDescription() != null) {
								statement.bindString(4, mSetgetVideoItem.getDescription());
							}
							if (mSetgetVideoItem.getDefaultThumbnailUrl() != null) {
								statement.bindString(5, mSetgetVideoItem.getDefaultThumbnailUrl());
							}
							if (mSetgetVideoItem.getAllowedCountry() != null) {
								statement.bindString(6, mSetgetVideoItem.getAllowedCountry());
							}
							if (mSetgetVideoItem.getWorkflowLabel() != null) {
								statement.bindString(7, mSetgetVideoItem.getWorkflowLabel());
							}

							// Only element 0 of the media contents is stored; an item whose group
							// is null or whose content list is empty throws here, which rolls back
							// the whole batch.
							if (mSetgetVideoItem.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0)
									.getBitrate() != null) {
								statement.bindString(8, mSetgetVideoItem.getmSetgetVideoMediaGroup()
										.getmVideoMediaContents().get(0).getBitrate());
							}

							if (mSetgetVideoItem.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0)
									.getUrl() != null) {
								statement.bindString(9, mSetgetVideoItem.getmSetgetVideoMediaGroup()
										.getmVideoMediaContents().get(0).getUrl());
							}

							statement.execute();

						} // end of mSetgetVideoItem if

					}

				}
				app.mDbHelper.getDB().setTransactionSuccessful();
				} finally {
					app.mDbHelper.getDB().endTransaction();
					statement.close();
				}
			}

		}
		// Returns false whether or not the rows were committed.
		return false;
	}

	public ArrayList<SetgetVideoItem> getVideoTableData() {
		try {
			if (app != null) {

			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		ArrayList<SetgetVideoItem> arrSetgetVideoItems = new ArrayList<SetgetVideoItem>();
		Cursor c = null;
		String countSql = "SELECT " + COLUMN_guid_id + "," + COLUMN_title + "," + COLUMN_description + ","
				+ COLUMN_thumbnail_url + "," + COLUMN_allowed_country + "," + COLUMN_workflow_label + ","
				+ COLUMN_bitrate + "," + COLUMN_url + " FROM " + TABLE_VIDEO;
		try {
			// With app null this throws NullPointerException; the catch prints it and an empty
			// list is returned.
			c = app.mDbHelper.getDB().rawQuery(countSql, null);
			int rows = c.getCount();
			if (rows > 0) {
				c.moveToFirst();
				for (int i = 0; i < rows; i++) {
					
					// New group, list and content objects are made for each row so items never
					// share a media group.
					SetgetVideoMediaGroup mSetgetVideoMediaGroup= new SetgetVideoMediaGroup();
					ArrayList<SetgetVideoMediaContent> mVideoMediaContents= new ArrayList<SetgetVideoMediaContent>();
					SetgetVideoMediaContent mVideoMediaContent= new SetgetVideoMediaContent();
					SetgetVideoItem mVideoItem= new SetgetVideoItem();
					
					mVideoItem.setGuid(c.getString(0));
					mVideoItem.setTitle(c.getString(1));
					mVideoItem.setDescription(c.getString(2));
					mVideoItem.setDefaultThumbnailUrl(c.getString(3));
					mVideoItem.setAllowedCountry(c.getString(4));
					mVideoItem.setWorkflowLabel(c.getString(5));
					
					// Indices 6 and 7 are bitrate and url, matching the last two columns of the
					// SELECT.
					mVideoMediaContent.setBitrate(c.getString(6));
					mVideoMediaContent.setUrl(c.getString(7));
				
					mVideoMediaContents.add(mVideoMediaContent);
					mSetgetVideoMediaGroup.setmVideoMediaContents(mVideoMediaContents);
					mVideoItem.setmSetgetVideoMediaGroup(mSetgetVideoMediaGroup);
					

					c.moveToNext();
					arrSetgetVideoItems.add(mVideoItem);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}

		return arrSetgetVideoItems;
	}
	
	public boolean clearDB() {
		if (app != null) {
			// Passing null as the where clause removes every row.
			app.mDbHelper.getDB().delete(TABLE_VIDEO, null, null);
		}
		return false;
	}
}
