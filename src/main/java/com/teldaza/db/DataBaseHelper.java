/*
 * Creates and opens the SQLite file that caches every feed, with one table per feed built in
 * onCreate from the TABLES strings. The DB classes get their connection through getDB.
 */
package com.teldaza.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The feed cache. Every DB class inserts without a column list, so each table's columns stand in
 * the order its INSERT binds them; id is left unbound.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "feeds.db";
	/**
	 * Shared by news and alex_news, so the normal and review news tables always have identical
	 * columns; VIDEO_COLUMNS does the same for video and alex_video.
	 */
	private static final String NEWS_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, date TEXT, desc TEXT, thumb_image_url TEXT, featured_image_url TEXT, news_link TEXT, guid TEXT, pub_date TEXT, author TEXT, news_details TEXT)";
	private static final String VIDEO_COLUMNS = "(id INTEGER PRIMARY KEY AUTOINCREMENT, guid_id TEXT, title TEXT, description TEXT, thumbnail_url TEXT, allowed_country TEXT, workflow_label TEXT, bitrate TEXT, url TEXT)";

	/**
	 * Each entry is a table name followed by its column list, and onCreate prefixes it with CREATE
	 * TABLE.
	 */
	private static final String[] TABLES = {
			"news " + NEWS_COLUMNS,
			"alex_news " + NEWS_COLUMNS,
			"video " + VIDEO_COLUMNS,
			"alex_video " + VIDEO_COLUMNS,
			"calendar (id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id TEXT, country TEXT, circuit TEXT, name TEXT, race_date TEXT)",
			"driver_details (id INTEGER PRIMARY KEY AUTOINCREMENT, fullname TEXT, details TEXT, nationality TEXT, dob TEXT, hometown TEXT, seasons_raced TEXT, teams_raced TEXT, grandprix TEXT, race_wins TEXT, championship_wins TEXT, thumbnail_src TEXT, thumbnail_featured_src TEXT, shared_link TEXT)",
			"driver (id INTEGER PRIMARY KEY AUTOINCREMENT, driver_id TEXT, fname TEXT, lname TEXT, points TEXT, rank TEXT, team_id TEXT, team_name TEXT)",
			"results (id INTEGER PRIMARY KEY AUTOINCREMENT, driver_id TEXT, fname TEXT, lname TEXT, initials TEXT, abbreviation TEXT, team_id TEXT, team_name TEXT, rank TEXT, gap_to_leader TEXT, gap_to_carinfront TEXT, points TEXT, race_time TEXT)",
			"team_details (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, team TEXT, base TEXT, team_principal TEXT, technical_chief TEXT, drivers TEXT, test_drivers TEXT, chasis TEXT, engine TEXT, first_season TEXT, world_championship TEXT, highest_race_finished TEXT, pole_position TEXT, fastest_lap TEXT, describtion TEXT, thumbnail_url TEXT, featured__image_url TEXT)",
			"teams (id INTEGER PRIMARY KEY AUTOINCREMENT, teamid TEXT, rank TEXT, points TEXT, teamName TEXT)",
			"facebook_details (id INTEGER PRIMARY KEY AUTOINCREMENT, post TEXT, fromUserId TEXT, likeCount TEXT, userName TEXT, Category TEXT, created_date TEXT)",
			"twitter_details (id INTEGER PRIMARY KEY AUTOINCREMENT, screen_name TEXT, user_name TEXT, profile_image_url TEXT, created_at TEXT, twitted_text TEXT, in_reply_to_screen_name TEXT, retweet_count TEXT, is_retweeted TEXT, is_favorite TEXT, tweet_url TEXT)" };

	public DataBaseHelper(Context context) {
		// Version 1 with the default cursor factory. SQLiteOpenHelper calls onCreate only when
		// feeds.db does not yet exist, so a change to TABLES reaches an installed database only
		// through a higher version handled in onUpgrade.
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String table : TABLES) {
			db.execSQL("CREATE TABLE " + table);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * getWritableDatabase opens or creates the file on first use, then returns the same open
	 * database while it stays open.
	 */
	public SQLiteDatabase getDB() {
		return getWritableDatabase();
	}
}
