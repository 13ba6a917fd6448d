package com.velnerex.applib.chatuidemo.db;

import android.content.Context;

/**
 * Deletes the saved messages of one chat from the message table.
 */
public class ChatHistoryDeleter {

	private final MessageDbHelper dbHelper;

	public ChatHistoryDeleter(Context context) {
		dbHelper = MessageDbHelper.getInstance(context);
	}

	public void delete(String userName) {
		dbHelper.getWritableDatabase().delete(MessageDbHelper.TABLE_MESSAGES,
				MessageDbHelper.COLUMN_USER_NAME + " = ?", new String[] { userName });
	}
}
