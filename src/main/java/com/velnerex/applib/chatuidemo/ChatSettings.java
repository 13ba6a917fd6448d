package com.velnerex.applib.chatuidemo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's chat settings, saved on the device: new-message notification with its sound and
 * vibration, and the speaker for voice. Each is on until turned off.
 */
public class ChatSettings {

	private static final String PREFERENCES_NAME = "chat_settings";
	private static final String KEY_NOTIFICATION = "notification";
	private static final String KEY_SOUND = "sound";
	private static final String KEY_VIBRATE = "vibrate";
	private static final String KEY_SPEAKER = "speaker";

	private final SharedPreferences preferences;

	public ChatSettings(Context context) {
		preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public boolean isNotificationOn() {
		return preferences.getBoolean(KEY_NOTIFICATION, true);
	}

	public boolean isSoundOn() {
		return preferences.getBoolean(KEY_SOUND, true);
	}

	public boolean isVibrateOn() {
		return preferences.getBoolean(KEY_VIBRATE, true);
	}

	public boolean isSpeakerOn() {
		return preferences.getBoolean(KEY_SPEAKER, true);
	}

	public void setNotificationEnabled(boolean enabled) {
		preferences.edit().putBoolean(KEY_NOTIFICATION, enabled).commit();
	}

	public void setSoundEnabled(boolean enabled) {
		preferences.edit().putBoolean(KEY_SOUND, enabled).commit();
	}

	public void setVibrateEnabled(boolean enabled) {
		preferences.edit().putBoolean(KEY_VIBRATE, enabled).commit();
	}

	public void setSpeakerEnabled(boolean enabled) {
		preferences.edit().putBoolean(KEY_SPEAKER, enabled).commit();
	}
}
