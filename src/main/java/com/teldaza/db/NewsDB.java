/*
 * Caches news articles in one SQLite table through the application's shared database helper.
 * insert_toDB writes every non-null article of a SetgetNewsMain in one transaction using a single
 * reused prepared statement. clearDB deletes all rows, and getNewsTablesData reads the whole table
 * back as SetgetNewsItem objects.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valroto.rolex.f1.tablet.ApplicationClass;
import com.teldaza.setget.SetgetNewsItem;
import com.teldaza.setget.SetgetNewsMain;

import java.util.ArrayList;

public class NewsDB {

	private Context context;
	public ApplicationClass app;

	private final String TABLE_NEWS = "news";
	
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

	
	public NewsDB(Context con)
	{
		context = con;
		if(app==null)
			app = (ApplicationClass) context.getApplicationContext();
	}

	/**
	 * Eleven positions: position 1 is left unbound and goes in as NULL, and positions 2 to 11 take
	 * the article fields, with only the two image URLs trimmed. A null article list throws inside
	 * the try, so endTransaction still runs and the statement is closed.
	 */
	public boolean insert_toDB(SetgetNewsMain data)
	{
		if(app!=null && data != null)
		{

			String sql = "INSERT INTO "+TABLE_NEWS+" VALUES (?,?,?,?,?,?,?,?,?,?,?);";
			SQLiteStatement insert = app.mDbHelper.getDB().compileStatement(sql);

			app.mDbHelper.getDB().beginTransaction();
			try {

			ArrayList<SetgetNewsItem> details = data.getmSetgetNewsItems();
			if(details.size()>0)
			{
				for(int i=0; i<details.size();i++)
				{
					if(details.get(i)!=null)
					{
						// Without this reset, an article lacking, say, an author would be stored
						// with the previous article's author, because bound values persist across
						// execute calls.
						insert.clearBindings();
						SetgetNewsItem getdetails = details.get(i);

						if(getdetails.getTitle()!=null) insert.bindString(2, getdetails.getTitle());
						if(getdetails.getDate()!=null) insert.bindString(3, getdetails.getDate());
						if(getdetails.getDescription()!=null) insert.bindString(4, getdetails.getDescription());

						if(getdetails.getThumbnail_src()!=null) insert.bindString(5, getdetails.getThumbnail_src().trim());
						if(getdetails.getThumbnail_featured_src()!=null) insert.bindString(6, getdetails.getThumbnail_featured_src().trim());

						if(getdetails.getLink()!=null) insert.bindString(7, getdetails.getLink());
						if(getdetails.getGuid()!=null) insert.bindString(8, getdetails.getGuid());
						
						if(getdetails.getPubDate()!=null) insert.bindString(9, getdetails.getPubDate());
						if(getdetails.getAuthor()!=null) insert.bindString(10, getdetails.getAuthor());
						if(getdetails.getBody()!=null) insert.bindString(11, getdetails.getBody());
						
						insert.execute();

					}
				}
			}
			// Reached only when every execute succeeded; otherwise endTransaction rolls back all
			// articles from this call.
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
			// A null where clause removes every article.
			app.mDbHelper.getDB().delete(TABLE_NEWS, null, null);
		}
		return false;
	}



	/**
	 * Maps cursor columns 0 to 9 to setters in the select's order, so the select list and the
	 * setters must change together. No ORDER BY is given, so the list is in SQLite's row order. An
	 * empty table yields an empty list, never null.
	 */
	public ArrayList<SetgetNewsItem> getNewsTablesData()
	{
		Cursor c=null;
		ArrayList<SetgetNewsItem> arrListSetgetNewsItem = new ArrayList<SetgetNewsItem>();
		String getCount = "SELECT "+
				COLUMN_title+","+
				COLUMN_date+","+
				COLUMN_desc+","+
				COLUMN_thumb_image_url+","+
				COLUMN_featured_image_url+","+
				COLUMN_news_link+","+
				COLUMN_guid+","+
				COLUMN_pub_date+","+
				COLUMN_author+","+
				COLUMN_news_details +
		" FROM "+TABLE_NEWS;
				
		c= app.mDbHelper.getDB().rawQuery(getCount, null);

		int rowcount = c.getCount();
		if(rowcount>0)
		{
			c.moveToFirst();
			for(int i = 0; i <rowcount; i++)
			{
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
		if(c!=null)
			c.close();

		return arrListSetgetNewsItem;
	}
}
