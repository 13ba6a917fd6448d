package com.velnerex.applib.chatuidemo;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.velnerex.applib.controller.AppContext;

/**
 * The app's chat helper, kept by the application: sets up the chat side when the app starts and
 * tells who is logged in to chat.
 */
public class ChatUiHelper {

	public void init(Context context) {
		AppContext.getInstance().init(context);
		// The chat manager starts with the options saved in the chat settings.
		ChatSettings settings = AppContext.getInstance().getChatSettings();
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotificationEnable(settings.isNotificationOn());
		options.setNoticeBySound(settings.isSoundOn());
		options.setNoticedByVibrate(settings.isVibrateOn());
		options.setUseSpeaker(settings.isSpeakerOn());
		EMChatManager.getInstance().setChatOptions(options);
	}

	/**
	 * The chat user name of the logged-in user, or null when nobody is logged in to chat.
	 */
	public String getUserKey() {
		return EMChatManager.getInstance().getCurrentUser();
	}
}
