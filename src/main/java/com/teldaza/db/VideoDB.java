/*
 * Stores video feed items in the video SQLite table and rebuilds them as SetgetVideoItem objects,
 * using the database reached through the application object. insert_toDB_VideoDetails flattens
 * each item into one row in a single transaction, including the bitrate and URL of its first media
 * content. getVideoTableData reverses this, wrapping the stored bitrate and URL in a one-element
 * media group per item. clearDB empties the table.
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

public class VideoDB 
{
	private final String TABLE_VIDEO="video";

	private Context context;
	private final String COLUMN_Id="id";  
	private final String COLUMN_guid_id="guid_id";  
	private final String COLUMN_title="title";  
	private final String COLUMN_description="description"; 
	private final String COLUMN_thumbnail_url="thumbnail_url"; 
	private final String COLUMN_allowed_country="allowed_country"; 
	private final String COLUMN_workflow_label="workflow_label"; 
	private final String COLUMN_bitrate="bitrate";
	private final String COLUMN_url="url";

	public ApplicationClass app;
	
	/**
	 * app starts null, so it is always set from the context's application object, which must be an
	 * ApplicationClass.
	 */
	public VideoDB(Context context) 
	{
		this.context=context;
		if(app==null)
			app=(ApplicationClass)context.getApplicationContext();

	}

	/**
	 * Writes one row for each non-null item in the main object's list and leaves column 1 unbound,
	 * so it is null. A null main object does nothing, but the item list itself must be non-null.
	 * The result is false on every path.
	 */
	public boolean insert_toDB_VideoDetails(SetgetVideoMain mSetgetVideoMain)
	{
		if(app!=null&& mSetgetVideoMain!=null)
		{
			String INSERT_SQL_video= "INSERT INTO "+TABLE_VIDEO+ 
					" VALUES (?,?,?,?,?,?,?,?,?);";
			SQLiteStatement stmt = app.mDbHelper.getDB().compileStatement(INSERT_SQL_video);
			// All rows commit together. An exception before setTransactionSuccessful rolls back
			// every row of this call, and the finally block also closes the statement.
			app.mDbHelper.getDB().beginTransaction();
			try {
			ArrayList<SetgetVideoItem> mSetgetVideoItems= mSetgetVideoMain.getmSetgetVideoItems();
			if(mSetgetVideoItems.size()>0)
			{
				for(int i=0;i<mSetgetVideoItems.size();i++)
				{
					if(mSetgetVideoItems.get(i)!=null)
					{	
						// Null fields are skipped below, so without clearing, a missing title, for
						// example, would repeat the previous item's title.
						stmt.clearBindings();
						SetgetVideoItem mSetgetVideoItem=mSetgetVideoItems.get(i);
						if(mSetgetVideoItem.getGuid()!=null)
							stmt.bindString(2,mSetgetVideoItem.getGuid());
						if(mSetgetVideoItem.getTitle()!=null)
							stmt.bindString(3,mSetgetVideoItem.getTitle());
						if(mSetgetVideoItem.getDescription()!=null)
							stmt.bindString(4,mSetgetVideoItem.getDescription());
						if(mSetgetVideoItem.getDefaultThumbnailUrl()!=null)
							stmt.bindString(5,mSetgetVideoItem.getDefaultThumbnailUrl());
						if(mSetgetVideoItem.getAllowedCountry()!=null)
							stmt.bindString(6,mSetgetVideoItem.getAllowedCountry());
						if(mSetgetVideoItem.getWorkflowLabel()!=null)
							stmt.bindString(7,mSetgetVideoItem.getWorkflowLabel());
						// Only the first media content of each item is stored. The media group and
						// its content list must be non-empty, and any further contents are
						// dropped.
						if(mSetgetVideoItem.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getBitrate()!=null)
							stmt.bindString(8,mSetgetVideoItem.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getBitrate());
						if(mSetgetVideoItem.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getUrl()!=null)
							stmt.bindString(9,mSetgetVideoItem.getmSetgetVideoMediaGroup().getmVideoMediaContents().get(0).getUrl());
						stmt.execute();
					}
				}
			}
			app.mDbHelper.getDB().setTransactionSuccessful();
			} finally {
				app.mDbHelper.getDB().endTransaction();
				stmt.close();
			}
		}

		return false;
	}

	

	/**
	 * Builds one item per row in table order, and getString indexes 0 to 7 follow the SELECT
	 * column order. Any exception is printed and the items built so far are returned, so a failure
	 * gives a partial or empty list instead of an error. The cursor is closed either way.
	 */
	public ArrayList<SetgetVideoItem> getVideoTableData()
	{
		try
		{
			if(app!=null);
		}
		catch (SQLException e1) 
		{
			e1.printStackTrace();
		}

		ArrayList<SetgetVideoItem> arrSetgetVideoItems=new ArrayList<SetgetVideoItem>();
		Cursor cursor=null;
		try
		{
			String mysql="SELECT guid_id,title,description,thumbnail_url,allowed_country,workflow_label,bitrate,url" +
					" FROM "+TABLE_VIDEO;

			cursor = app.mDbHelper.getDB().rawQuery(mysql, null);
			int count = cursor.getCount();
			if (count>0) 
			{
				cursor.moveToFirst();

				for (int i = 0; i < count; i++) 
				{
					SetgetVideoMediaGroup mSetgetVideoMediaGroup=new SetgetVideoMediaGroup();
					ArrayList<SetgetVideoMediaContent> mVideoMediaContents = new ArrayList<SetgetVideoMediaContent>();
					SetgetVideoMediaContent mVideoMediaContent=new SetgetVideoMediaContent();
					SetgetVideoItem mVideoItem=new SetgetVideoItem();
					mVideoItem.setGuid(cursor.getString(0));
					mVideoItem.setTitle(cursor.getString(1));
					mVideoItem.setDescription(cursor.getString(2));
					mVideoItem.setDefaultThumbnailUrl(cursor.getString(3));
					mVideoItem.setAllowedCountry(cursor.getString(4));
					mVideoItem.setWorkflowLabel(cursor.getString(5));
					// Each rebuilt item gets a new media group holding exactly one content with
					// the stored bitrate and URL, which matches what the insert kept.
					mVideoMediaContent.setBitrate(cursor.getString(6));
					mVideoMediaContent.setUrl(cursor.getString(7));
					mVideoMediaContents.add(mVideoMediaContent);
					mSetgetVideoMediaGroup.setmVideoMediaContents(mVideoMediaContents);
					mVideoItem.setmSetgetVideoMediaGroup(mSetgetVideoMediaGroup);
					cursor.moveToNext();
					arrSetgetVideoItems.add(mVideoItem);
				}
			}

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(cursor!=null)
				cursor.close();
		}
		return arrSetgetVideoItems;
	}


	public boolean clearDB() 
	{
		if(app!=null)
			app.mDbHelper.getDB().delete(TABLE_VIDEO, null, null);
		return false;
	}
}
