/*
 * Caches tweets in the twitter_details SQLite table and reads them back as Tweet objects, each
 * carrying its TwitterUser. All three methods reach the database through the app field set in the
 * constructor. insert_toDB writes a batch in one transaction, clearDB empties the table, and
 * getTweetTablesData rebuilds the list from the stored columns.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.valroto.rolex.f1.tablet.ApplicationClass;
import com.teldaza.twitter.Tweet;
import com.teldaza.twitter.TwitterUser;

import java.util.ArrayList;

public class TwitterDB 
{
	private final String TABLE_Twitter_Details="twitter_details";

	private Context context; 
	private final String COLUMN_Id="id";  
	private final String COLUMN_Screen_Name="screen_name";
	private final String COLUMN_User_Name="user_name";  
	private final String COLUMN_Profile_Image_URL="profile_image_url"; 
	private final String COLUMN_Created_AT="created_at"; 
	private final String COLUMN_Twitted_Text="twitted_text"; 
	private final String COLUMN_In_Reply_To_Screen_Name="in_reply_to_screen_name"; 
	private final String COLUMN_Retweet_Count="retweet_count"; 
	private final String COLUMN_Is_Retweeted="is_retweeted";
	private final String COLUMN_Is_Favorite="is_favorite";
	private final String COLUMN_Tweet_url="tweet_url";

	public ApplicationClass app;
	
	/**
	 * A new instance always starts with app null, so app is always taken from the context's
	 * application object. That object must be an ApplicationClass or the cast fails.
	 */
	public TwitterDB(Context context) 
	{
		this.context=context;
		if(app==null)
			app=(ApplicationClass)context.getApplicationContext();
	}

	/**
	 * Binds each non-null tweet to the 11-column insert and runs it. Column 1 is never bound and
	 * stays null, and column 11 is always "NA". A null or empty list does nothing, and the result
	 * is false on every path.
	 */
	public boolean insert_toDB(ArrayList<Tweet> mTweets)
	{
		if(app!=null && mTweets!=null && mTweets.size()>0)
		{
			String INSERT_SQL_video= "INSERT INTO "+TABLE_Twitter_Details+ 
					" VALUES (?,?,?,?,?,?,?,?,?,?,?);";
			SQLiteStatement stmt = app.mDbHelper.getDB().compileStatement(INSERT_SQL_video);
			// One transaction covers the whole batch. If any insert throws, endTransaction runs
			// without setTransactionSuccessful and every row of the batch is rolled back.
			app.mDbHelper.getDB().beginTransaction();
			try {

			for(int i=0;i<mTweets.size();i++)
			{
				if(mTweets.get(i)!=null)
				{	
					// Null fields are skipped below, so without clearing they would keep the
					// previous tweet's values instead of becoming null.
					stmt.clearBindings();
					if(mTweets.get(i).getUser().getScreenName()!=null)
						stmt.bindString(2,mTweets.get(i).getUser().getScreenName());
					if(mTweets.get(i).getUser().getName()!=null)
						stmt.bindString(3,mTweets.get(i).getUser().getName());
					if(mTweets.get(i).getUser().getProfileImageUrl()!=null)
						stmt.bindString(4,mTweets.get(i).getUser().getProfileImageUrl().trim());
					if(mTweets.get(i).getDateCreated()!=null)
						stmt.bindString(5,mTweets.get(i).getDateCreated());
					if(mTweets.get(i).getText()!=null)
						stmt.bindString(6,mTweets.get(i).getText());
					if(mTweets.get(i).getInReplyToScreenName()!=null)
						stmt.bindString(7,mTweets.get(i).getInReplyToScreenName());
					if(mTweets.get(i).getRetweet_count()!=null)
						stmt.bindString(8,mTweets.get(i).getRetweet_count());
					if(mTweets.get(i).getRetweeted()!=null)
						stmt.bindString(9,mTweets.get(i).getRetweeted());
					if(mTweets.get(i).getFavorited()!=null)
						stmt.bindString(10,mTweets.get(i).getFavorited());
					
					stmt.bindString(11,"NA");
					stmt.execute();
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

	public boolean clearDB() 
	{
		if(app!=null)
			app.mDbHelper.getDB().delete(TABLE_Twitter_Details, null, null);
		return false;
	}
	
	/**
	 * Reads every row in table order. The getString indexes 0 to 8 follow the SELECT column order,
	 * so a change to one must match the other. The id and tweet_url columns are not read back, and
	 * an empty table gives an empty list.
	 */
	public ArrayList<Tweet> getTweetTablesData()
	{
		if(app!=null)
		{
				
		}
		ArrayList<Tweet> mTweets=new ArrayList<Tweet>();
		String mysql="SELECT screen_name,user_name,profile_image_url,created_at,twitted_text,in_reply_to_screen_name,retweet_count,is_retweeted,is_favorite" +
				 " FROM "+TABLE_Twitter_Details;
		Cursor c=app.mDbHelper.getDB().rawQuery(mysql, null);
		int rows = c.getCount();
		if (rows>0) 
		{
			c.moveToFirst();
			for (int i = 0; i < rows; i++) 
			{
				Tweet tweet=new Tweet();
				TwitterUser tweeterUser=new TwitterUser();
				tweeterUser.setScreenName(c.getString(0));
				tweeterUser.setName(c.getString(1));
				tweeterUser.setProfileImageUrl(c.getString(2));
				
				tweet.setUser(tweeterUser);
				tweet.setDateCreated(c.getString(3));
				tweet.setText(c.getString(4));
				tweet.setInReplyToScreenName(c.getString(5));
				tweet.setRetweet_count(c.getString(6));
				tweet.setRetweeted(c.getString(7));
				tweet.setFavorited(c.getString(8));
				
				c.moveToNext();
				mTweets.add(tweet);
			}
		}
		if(c!=null)c.close();
		return mTweets;
	}
}
