package com.velnerex.applib.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's chat database: one table of the chat messages received.
 */
class MessageDbHelper extends SQLiteOpenHelper {

	static final String TABLE_MESSAGES = "messages";
	static final String COLUMN_MSG_ID = "msgid";
	static final String COLUMN_USER_NAME = "username";
	static final String COLUMN_TIME = "time";
	static final String COLUMN_TYPE = "type";
	static final String COLUMN_CONTENT = "content";

	private static final String DATABASE_NAME = "chat_messages.db";
	private static final int DATABASE_VERSION = 1;

	private static MessageDbHelper instance;

	static synchronized MessageDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDbHelper(context.getApplicationContext());
		}
		return instance;
	}

	private MessageDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_MESSAGES + " (" + COLUMN_MSG_ID + " TEXT PRIMARY KEY, "
				+ COLUMN_USER_NAME + " TEXT, " + COLUMN_TIME + " INTEGER, " + COLUMN_TYPE + " TEXT, "
				+ COLUMN_CONTENT + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
