package com.velnerex.applib.controller;

import android.app.NotificationManager;
import android.content.Context;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.velnerex.applib.chatuidemo.ChatSettings;
import com.velnerex.applib.chatuidemo.db.MessageDao;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat state shared by the app's screens: the saved chat settings, the store of received
 * messages, the notifier, and whether the chat account's groups, contacts and blacklist are
 * synced. Set up by ChatUiHelper.init.
 */
public class AppContext {

	private static final AppContext instance = new AppContext();

	private ChatSettings chatSettings;
	private MessageDao messageDao;
	private Notifier notifier;
	private volatile boolean groupSynced;
	private volatile boolean userSynced;
	private volatile boolean blacklistSynced;
	private final List<SyncListener> syncListeners = new CopyOnWriteArrayList<SyncListener>();

	public static AppContext getInstance() {
		return instance;
	}

	public void init(Context context) {
		chatSettings = new ChatSettings(context);
		messageDao = new MessageDao(context);
		notifier = new Notifier(context);
		EMChatManager.getInstance().addConnectionListener(new SyncConnectionListener());
	}

	public ChatSettings getChatSettings() {
		return chatSettings;
	}

	public MessageDao getMessageDao() {
		return messageDao;
	}

	public Notifier getNotifier() {
		return notifier;
	}

	public boolean isGroupSynced() {
		return groupSynced;
	}

	public boolean isUserSynced() {
		return userSynced;
	}

	public boolean isBlacklistSynced() {
		return blacklistSynced;
	}

	/**
	 * The listener is told each time the sync completes.
	 */
	public void addListener(SyncListener listener) {
		syncListeners.add(listener);
	}

	public void removeListener(SyncListener listener) {
		syncListeners.remove(listener);
	}

	/**
	 * Told when the chat account's data is synced after the chat connects.
	 */
	public interface SyncListener {
		void onSyncComplete(boolean success);
	}

	/**
	 * The app's notifications of new messages.
	 */
	public static class Notifier {
		private final NotificationManager notificationManager;

		Notifier(Context context) {
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		/**
		 * Clears the notifications shown so far, once the user is back in the app.
		 */
		public void reset() {
			notificationManager.cancelAll();
		}
	}

	private class SyncConnectionListener implements EMConnectionListener {
		@Override
		public void onConnected() {
			// The chat service keeps no groups, contacts or blacklist of the account (the app's
			// server keeps the friends), so nothing is fetched: all is synced once connected.
			groupSynced = true;
			userSynced = true;
			blacklistSynced = true;
			for (SyncListener listener : syncListeners) {
				listener.onSyncComplete(true);
			}
		}

		@Override
		public void onDisconnected(int error) {
			groupSynced = false;
			userSynced = false;
			blacklistSynced = false;
		}
	}
}
