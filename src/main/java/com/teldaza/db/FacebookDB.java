/*
 * Stores feed posts in one SQLite table through the application's shared database helper and reads
 * back only the posts whose text contains a fixed hashtag pattern. insert_toDB writes the whole
 * list in one transaction with a reused prepared statement. clearDB empties the table, and
 * getFaceBookTablesData rebuilds FacebookFeedDataClass objects from the stored rows.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valroto.rolex.f1.tablet.ApplicationClass;
import com.teldaza.facebook.FacebookFeedDataClass;

import java.util.ArrayList;

public class FacebookDB {

	private Context context;
	public ApplicationClass app;

	private final String TABLE_facebook_details = "facebook_details";
	
	private final String COLUMN_Id = "id";
	private final String COLUMN_post = "post";
	private final String COLUMN_fromUserId = "fromUserId";
	private final String COLUMN_likeCount = "likeCount";
	private final String COLUMN_userName = "userName";
	private final String COLUMN_Category = "Category";

	private final String COLUMN_CREATED_DATE = "created_date";
	
	public FacebookDB(Context con)
	{
		context = con;
		if(app==null)
			app = (ApplicationClass) context.getApplicationContext();
	}

	/**
	 * Does nothing for a null or empty list. Position 1 is never bound and stays NULL.
	 * clearBindings keeps a post with a null field from inheriting the previous post's value. An
	 * exception from any execute skips setTransactionSuccessful, so the whole batch rolls back.
	 */
	public boolean insert_toDB(ArrayList<FacebookFeedDataClass> data)
	{
		if(app!=null && data != null && data.size()>0)
		{

			String sql = "INSERT INTO "+TABLE_facebook_details+" VALUES (?,?,?,?,?,?,?);";
			SQLiteStatement insert = app.mDbHelper.getDB().compileStatement(sql);

			app.mDbHelper.getDB().beginTransaction();
			try {

			for(int i=0; i<data.size();i++)
			{
				if(data.get(i)!=null)
				{
					insert.clearBindings();
					
					if(data.get(i).getPost()!=null) insert.bindString(2, data.get(i).getPost());
					if(data.get(i).getFromUserId()!=null) insert.bindString(3, data.get(i).getFromUserId());
					if(data.get(i).getLikeCount()!=null) insert.bindString(4, data.get(i).getLikeCount());
					if(data.get(i).getUserName()!=null) insert.bindString(5, data.get(i).getUserName());
					if(data.get(i).getCategory()!=null) insert.bindString(6, data.get(i).getCategory());
					if(data.get(i).getCreated_Time()!=null) insert.bindString(7, data.get(i).getCreated_Time());

						
					insert.execute();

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
	


	public boolean clearDB() {
		if(app!=null)
		{
			app.mDbHelper.getDB().delete(TABLE_facebook_details, null, null);
		}
		return false;
	}

	/**
	 * The LIKE pattern matches the hashtag anywhere in the post, and SQLite's LIKE ignores ASCII
	 * case by default, so differently cased tags also match. Posts without it stay in the table
	 * but are never returned. Columns map to setters in select order, and an empty result gives an
	 * empty list.
	 */
	public ArrayList<FacebookFeedDataClass> getFaceBookTablesData()
	{
		Cursor c=null;
		ArrayList<FacebookFeedDataClass> mFacebook = new ArrayList<FacebookFeedDataClass>();
		String getCount = "SELECT "+
				COLUMN_post+","+
				COLUMN_fromUserId+","+
				COLUMN_likeCount+","+
				COLUMN_userName+","+
				COLUMN_Category+","+
			COLUMN_CREATED_DATE+
					" FROM "+TABLE_facebook_details
				+" WHERE "+COLUMN_post+
				" LIKE '%#foxsportsf1%'";
		c= app.mDbHelper.getDB().rawQuery(getCount, null);

		int rowcount = c.getCount();
		if(rowcount>0)
		{
			c.moveToFirst();
			for(int i = 0; i <rowcount; i++)
			{
				FacebookFeedDataClass facebookClass  = new FacebookFeedDataClass();
				facebookClass.setPost(c.getString(0));
				facebookClass.setFromUserId(c.getString(1));
				facebookClass.setLikeCount(c.getString(2));
				facebookClass.setUserName(c.getString(3));
				facebookClass.setCategory(c.getString(4));
				facebookClass.setCreated_Time(c.getString(5));
				
				c.moveToNext();
				mFacebook.add(facebookClass);
			}
		}
		if(c!=null)
			c.close();

		return mFacebook;
	}
}
