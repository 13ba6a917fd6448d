package com.velnerex.applib.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;

/**
 * Saves chat messages into the message table, under the user name of the peer.
 */
public class MessageDao {

	private final MessageDbHelper dbHelper;

	public MessageDao(Context context) {
		dbHelper = MessageDbHelper.getInstance(context);
	}

	public void saveMessage(EMMessage message) {
		ContentValues values = new ContentValues();
		values.put(MessageDbHelper.COLUMN_MSG_ID, message.getMsgId());
		values.put(MessageDbHelper.COLUMN_USER_NAME,
				message.direct == EMMessage.Direct.RECEIVE ? message.getFrom() : message.getTo());
		values.put(MessageDbHelper.COLUMN_TIME, message.getMsgTime());
		values.put(MessageDbHelper.COLUMN_TYPE, message.getType().name());
		// Text messages keep their text, image messages the path of their image.
		if (message.getBody() instanceof TextMessageBody) {
			values.put(MessageDbHelper.COLUMN_CONTENT, ((TextMessageBody) message.getBody()).getMessage());
		} else if (message.getBody() instanceof ImageMessageBody) {
			values.put(MessageDbHelper.COLUMN_CONTENT, ((ImageMessageBody) message.getBody()).getLocalUrl());
		}
		dbHelper.getWritableDatabase().insertWithOnConflict(MessageDbHelper.TABLE_MESSAGES, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}
}
