package com.easemob.chat;

import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the chat SDK's EMChatManager: a chat service running in process, in memory.
 * Each user name has its own conversations, one per peer. A user logs in by name; a message sent
 * is stored in the sender's conversation with the peer, moves to SUCCESS and is delivered, as
 * unread, into the peer's conversation with the sender, where the peer sees it once logged in.
 * Event listeners hear of a message delivered to the logged-in user, and at login of messages
 * delivered while logged out.
 */
public class EMChatManager {

	/** Error code of a failed login or of a send while nobody is logged in. */
	private static final int ERROR_NOT_LOGGED_IN = 1;
	/** Error code of a failed download. */
	private static final int ERROR_DOWNLOAD = 2;
	/** Code that connection listeners get when the user logs out. */
	private static final int DISCONNECTED_BY_LOGOUT = 0;

	private static final EMChatManager instance = new EMChatManager();

	private final Map<String, Hashtable<String, EMConversation>> conversationsByUser = new HashMap<String, Hashtable<String, EMConversation>>();
	private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
	private final Map<EMEventListener, List<EMNotifierEvent.Event>> eventListeners = new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
	private EMChatOptions chatOptions = new EMChatOptions();
	private volatile String currentUser;

	public static EMChatManager getInstance() {
		return instance;
	}

	public void login(String userName, String password, EMCallBack callback) {
		if (TextUtils.isEmpty(userName)) {
			callback.onError(ERROR_NOT_LOGGED_IN, "no user name");
			return;
		}
		currentUser = userName;
		callback.onSuccess();
		for (EMConnectionListener listener : connectionListeners) {
			listener.onConnected();
		}
		// Messages delivered while the user was logged out.
		if (getUnreadMsgsCount() > 0) {
			notifyEvent(EMNotifierEvent.Event.EventOfflineMessage, null);
		}
	}

	public void logout() {
		currentUser = null;
		for (EMConnectionListener listener : connectionListeners) {
			listener.onDisconnected(DISCONNECTED_BY_LOGOUT);
		}
	}

	public String getCurrentUser() {
		return currentUser;
	}

	public void addConnectionListener(EMConnectionListener listener) {
		connectionListeners.add(listener);
	}

	public void removeConnectionListener(EMConnectionListener listener) {
		connectionListeners.remove(listener);
	}

	public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
		eventListeners.put(listener, Arrays.asList(events));
	}

	public synchronized void unregisterEventListener(EMEventListener listener) {
		eventListeners.remove(listener);
	}

	private void notifyEvent(EMNotifierEvent.Event event, Object data) {
		List<EMEventListener> listeners = new ArrayList<EMEventListener>();
		synchronized (this) {
			for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
				if (entry.getValue().contains(event)) {
					listeners.add(entry.getKey());
				}
			}
		}
		for (EMEventListener listener : listeners) {
			listener.onEvent(new EMNotifierEvent(event, data));
		}
	}

	private synchronized Hashtable<String, EMConversation> conversationsOf(String owner) {
		if (owner == null) {
			return new Hashtable<String, EMConversation>();
		}
		Hashtable<String, EMConversation> conversations = conversationsByUser.get(owner);
		if (conversations == null) {
			conversations = new Hashtable<String, EMConversation>();
			conversationsByUser.put(owner, conversations);
		}
		return conversations;
	}

	private EMConversation conversationOf(String owner, String peer) {
		Hashtable<String, EMConversation> conversations = conversationsOf(owner);
		synchronized (conversations) {
			EMConversation conversation = conversations.get(peer);
			if (conversation == null) {
				conversation = new EMConversation(peer, EMConversation.EMConversationType.Chat);
				conversations.put(peer, conversation);
			}
			return conversation;
		}
	}

	/**
	 * The logged-in user's conversations, keyed by peer user name.
	 */
	public Hashtable<String, EMConversation> getAllConversations() {
		return conversationsOf(currentUser);
	}

	/**
	 * The logged-in user's conversation with userName, made empty if there was none.
	 */
	public EMConversation getConversation(String userName) {
		return conversationOf(currentUser, userName);
	}

	public int getUnreadMsgsCount() {
		int count = 0;
		for (EMConversation conversation : new ArrayList<EMConversation>(getAllConversations().values())) {
			count += conversation.getUnreadMsgCount();
		}
		return count;
	}

	/**
	 * Stores the message in the logged-in user's conversation with its receiver (once, also when
	 * sent again), then delivers it to the receiver and reports SUCCESS to the callback.
	 */
	public void sendMessage(EMMessage message, EMCallBack callback) {
		String sender = currentUser;
		message.status = EMMessage.Status.INPROGRESS;
		message.progress = 0;
		if (sender == null) {
			message.status = EMMessage.Status.FAIL;
			callback.onError(ERROR_NOT_LOGGED_IN, "not logged in");
			return;
		}
		message.setFrom(sender);
		message.setMsgTime(System.currentTimeMillis());
		conversationOf(sender, message.getTo()).addMessage(message);

		EMMessage received = message.receivedCopy();
		conversationOf(message.getTo(), sender).addMessage(received);
		message.progress = 100;
		callback.onProgress(100, null);
		message.status = EMMessage.Status.SUCCESS;
		callback.onSuccess();
		if (message.getTo().equals(currentUser)) {
			notifyEvent(EMNotifierEvent.Event.EventNewMessage, received);
		}
	}

	/**
	 * Empties the logged-in user's conversation with userName.
	 */
	public boolean clearConversation(String userName) {
		EMConversation conversation = getAllConversations().get(userName);
		if (conversation == null) {
			return false;
		}
		conversation.clear();
		return true;
	}

	/**
	 * Takes the conversation with userName off the logged-in user's list, and empties it when
	 * deleteMessages is set.
	 */
	public boolean deleteConversation(String userName, boolean isGroup, boolean deleteMessages) {
		EMConversation conversation = getAllConversations().remove(userName);
		if (conversation == null) {
			return false;
		}
		if (deleteMessages) {
			conversation.clear();
		}
		return true;
	}

	/**
	 * Leaving a chat room drops its conversation from the logged-in user's list.
	 */
	public void leaveChatRoom(String roomId) {
		getAllConversations().remove(roomId);
	}

	public EMChatOptions getChatOptions() {
		return chatOptions;
	}

	public void setChatOptions(EMChatOptions chatOptions) {
		this.chatOptions = chatOptions;
	}

	/**
	 * Fetches remoteUrl (an http(s) or file URL) into localPath on a background thread, sending
	 * the given headers, and reports progress in percent, then success or the error.
	 */
	public void downloadFile(final String remoteUrl, final String localPath,
			final Map<String, String> headers, final EMCallBack callback) {
		new Thread() {
			@Override
			public void run() {
				File file = new File(localPath);
				try {
					URLConnection connection = new URL(remoteUrl).openConnection();
					for (Map.Entry<String, String> header : headers.entrySet()) {
						connection.setRequestProperty(header.getKey(), header.getValue());
					}
					int length = connection.getContentLength();
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						long done = 0;
						int read;
						while ((read = in.read(buffer)) != -1) {
							out.write(buffer, 0, read);
							done += read;
							if (length > 0) {
								callback.onProgress((int) (done * 100 / length), null);
							}
						}
					} finally {
						out.close();
						in.close();
					}
					callback.onSuccess();
				} catch (Exception e) {
					file.delete();
					callback.onError(ERROR_DOWNLOAD, e.toString());
				}
			}
		}.start();
	}
}
