/*
 * Settings screen with four on/off switches: chat notifications, notification sound, vibration and
 * the speaker. Each switch is shown as a pair of open and close icons. onActivityCreated sets the
 * pairs from the stored ChatSettings, and onClick reads which icon is visible to decide which way
 * to flip. Every flip writes the new value twice, into the EMChatOptions passed back to
 * EMChatManager and into the app's ChatSettings. Turning notifications off also turns sound and
 * vibration off and hides their rows; turning it on turns all three on.
 */
package com.velnerex.chat.conversation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.velnerex.R;
import com.velnerex.applib.chatuidemo.ChatSettings;
import com.velnerex.applib.controller.AppContext;
import com.velnerex.base.BaseFragment;
import com.velnerex.view.common.TitleBar;

/**
 * Chat settings.
 */
public class ConversationSettingsFragment extends BaseFragment implements
		View.OnClickListener {
	TitleBar titleBar;

	/**
	 * Stored settings from AppContext; on this screen they decide only the initial look of each
	 * icon pair.
	 */
	ChatSettings chatSettings;
	
	private RelativeLayout notificationSwitch;
	private RelativeLayout soundSwitch;
	private RelativeLayout vibrateSwitch;
	/**
	 * For each switch, onClick treats a visible open icon as "on", so the visible icon must always
	 * match the real setting.
	 */
	private ImageView openNotificationIcon;
	private ImageView closeNotificationIcon;
	private ImageView openSoundIcon;
	private ImageView closeSoundIcon;
	private ImageView openVibrateIcon;
	private ImageView closeVibrateIcon;
	private RelativeLayout speakerSwitch;
	private ImageView openSpeakerIcon;
	private ImageView closeSpeakerIcon;
	private TextView notificationHint;
	private TextView vibrateHint;
	/**
	 * Options object taken from EMChatManager; each click changes it and hands it back through
	 * setChatOptions.
	 */
	private EMChatOptions chatOptions;
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// When the saved state marks a conflict, the method returns before finding views or
		// setting click listeners, so none of the switches respond.
		if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
			return;

		notificationSwitch = (RelativeLayout) getView().findViewById(R.id.rl_switch_notification);
		soundSwitch = (RelativeLayout) getView().findViewById(R.id.rl_switch_sound);
		vibrateSwitch = (RelativeLayout) getView().findViewById(R.id.rl_switch_vibrate);
		speakerSwitch = (RelativeLayout) getView().findViewById(R.id.rl_switch_speaker);
		openNotificationIcon = (ImageView) getView().findViewById(R.id.iv_switch_open_notification);
		closeNotificationIcon = (ImageView) getView().findViewById(R.id.iv_switch_close_notification);
		openSoundIcon = (ImageView) getView().findViewById(R.id.iv_switch_open_sound);
		closeSoundIcon = (ImageView) getView().findViewById(R.id.iv_switch_close_sound);
		openVibrateIcon = (ImageView) getView().findViewById(R.id.iv_switch_open_vibrate);
		closeVibrateIcon = (ImageView) getView().findViewById(R.id.iv_switch_close_vibrate);
		openSpeakerIcon = (ImageView) getView().findViewById(R.id.iv_switch_open_speaker);
		closeSpeakerIcon = (ImageView) getView().findViewById(R.id.iv_switch_close_speaker);
		notificationHint = (TextView) getView().findViewById(R.id.textview1);
		vibrateHint = (TextView) getView().findViewById(R.id.textview2);

		notificationSwitch.setOnClickListener(this);
		soundSwitch.setOnClickListener(this);
		vibrateSwitch.setOnClickListener(this);
		speakerSwitch.setOnClickListener(this);

		// Both stores are read here. The icons come only from chatSettings, while onClick writes
		// every change into both stores.
		chatOptions = EMChatManager.getInstance().getChatOptions();
		chatSettings = AppContext.getInstance().getChatSettings();

		// 震动和声音总开关，来设定新消息通知，则需要有消息栏通知
		if (chatSettings.isNotificationOn()) {
			openNotificationIcon.setVisibility(View.VISIBLE);
			closeNotificationIcon.setVisibility(View.INVISIBLE);
		} else {
			openNotificationIcon.setVisibility(View.INVISIBLE);
			closeNotificationIcon.setVisibility(View.VISIBLE);
		}

		// Sound row: it shows as on whenever sound is on, even with notifications off. It shows as
		// off when only notifications are on. When both are off, it is hidden together with
		// notificationHint.
		if (chatSettings.isSoundOn()) {
			soundSwitch.setVisibility(View.VISIBLE);
			openSoundIcon.setVisibility(View.VISIBLE);
			closeSoundIcon.setVisibility(View.INVISIBLE);
		} else if (chatSettings.isNotificationOn()) {
			soundSwitch.setVisibility(View.VISIBLE);
			openSoundIcon.setVisibility(View.INVISIBLE);
			closeSoundIcon.setVisibility(View.VISIBLE);
		} else {
			soundSwitch.setVisibility(View.GONE);
			notificationHint.setVisibility(View.GONE);
		}
		// Vibrate row follows the same three-way rule as sound, but hides vibrateHint when both
		// vibration and notifications are off.
		if (chatSettings.isVibrateOn()) {
			vibrateSwitch.setVisibility(View.VISIBLE);
			openVibrateIcon.setVisibility(View.VISIBLE);
			closeVibrateIcon.setVisibility(View.INVISIBLE);
		} else if (chatSettings.isNotificationOn()) {
			vibrateSwitch.setVisibility(View.VISIBLE);
			openVibrateIcon.setVisibility(View.INVISIBLE);
			closeVibrateIcon.setVisibility(View.VISIBLE);
		} else {
			vibrateSwitch.setVisibility(View.GONE);
			vibrateHint.setVisibility(View.GONE);
		}
		
		// The speaker switch does not depend on notifications and is always shown.
		if(chatSettings.isSpeakerOn()){
			openSpeakerIcon.setVisibility(View.VISIBLE);
			closeSpeakerIcon.setVisibility(View.INVISIBLE);
		} else {
			openSpeakerIcon.setVisibility(View.INVISIBLE);
			closeSpeakerIcon.setVisibility(View.VISIBLE);
		}
		
		titleBar.setTitle("聊天功能设置");// 设置标题
	}

	public void onClick(View v) {
		// The clicked row's id picks the setting; any other id falls through and nothing changes.
		switch (v.getId()) {
		// 打开或者关闭消息通知的声音和震动
		case R.id.rl_switch_notification:
			// A visible open icon means notifications are on, so this branch turns them off.
			if (openNotificationIcon.getVisibility() == View.VISIBLE) {
				openNotificationIcon.setVisibility(View.INVISIBLE);
				closeNotificationIcon.setVisibility(View.VISIBLE);
				// Hides the sound and vibrate rows and both hints, so those switches cannot be
				// tapped while notifications are off.
				soundSwitch.setVisibility(View.GONE);
				vibrateSwitch.setVisibility(View.GONE);
				notificationHint.setVisibility(View.GONE);
				vibrateHint.setVisibility(View.GONE);
				// 关闭通知
				chatOptions.setNotificationEnable(false);
				// Sound and vibration go off together with notifications, both in the chat options
				// and in the stored settings.
				chatOptions.setNoticeBySound(false);
				chatOptions.setNoticedByVibrate(false);
				// setChatOptions runs after all three setters, so the chat manager receives the
				// three changes in a single call.
				EMChatManager.getInstance().setChatOptions(chatOptions);
				
				AppContext.getInstance().getChatSettings().setNotificationEnabled(false);
                AppContext.getInstance().getChatSettings().setSoundEnabled(false);
                AppContext.getInstance().getChatSettings().setVibrateEnabled(false);
			} else {
				// Turning notifications on always resets sound and vibrate to on, whatever they
				// were before, and shows their rows and hints again.
				openNotificationIcon.setVisibility(View.VISIBLE);
				closeNotificationIcon.setVisibility(View.INVISIBLE);
				soundSwitch.setVisibility(View.VISIBLE);
				openSoundIcon.setVisibility(View.VISIBLE);
				closeSoundIcon.setVisibility(View.INVISIBLE);
				vibrateSwitch.setVisibility(View.VISIBLE);
				openVibrateIcon.setVisibility(View.VISIBLE);
				closeVibrateIcon.setVisibility(View.INVISIBLE);
				notificationHint.setVisibility(View.VISIBLE);
				vibrateHint.setVisibility(View.VISIBLE);
				// 打开通知
				chatOptions.setNotificationEnable(true);
				chatOptions.setNoticeBySound(true);
				chatOptions.setNoticedByVibrate(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				
				AppContext.getInstance().getChatSettings().setNotificationEnabled(true);
                AppContext.getInstance().getChatSettings().setSoundEnabled(true);
                AppContext.getInstance().getChatSettings().setVibrateEnabled(true);
			}

			break;
		case R.id.rl_switch_sound:
			// The sound toggle changes only the sound setting; the notification switch is left as
			// it is.
			if (openSoundIcon.getVisibility() == View.VISIBLE) {
				openSoundIcon.setVisibility(View.INVISIBLE);
				closeSoundIcon.setVisibility(View.VISIBLE);
				// 关闭声音提示
				chatOptions.setNoticeBySound(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				
				AppContext.getInstance().getChatSettings().setSoundEnabled(false);
			} else {
				openSoundIcon.setVisibility(View.VISIBLE);
				closeSoundIcon.setVisibility(View.INVISIBLE);
				// 打开声音提示
				chatOptions.setNoticeBySound(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				
				AppContext.getInstance().getChatSettings().setSoundEnabled(true);
			}
			break;
		case R.id.rl_switch_vibrate:
			// The vibrate toggle changes only the vibrate setting, in the same way as sound.
			if (openVibrateIcon.getVisibility() == View.VISIBLE) {
				openVibrateIcon.setVisibility(View.INVISIBLE);
				closeVibrateIcon.setVisibility(View.VISIBLE);
				// 关闭震动提示
				chatOptions.setNoticedByVibrate(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				
				AppContext.getInstance().getChatSettings().setVibrateEnabled(false);
			} else {
				openVibrateIcon.setVisibility(View.VISIBLE);
				closeVibrateIcon.setVisibility(View.INVISIBLE);
				// 打开震动提示
				chatOptions.setNoticedByVibrate(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				
				AppContext.getInstance().getChatSettings().setVibrateEnabled(true);
			}
			break;
			
		case R.id.rl_switch_speaker:
			// The speaker toggle works on its own and changes only the speaker flag in both
			// stores.
			if(openSpeakerIcon.getVisibility() == View.VISIBLE){
				openSpeakerIcon.setVisibility(View.INVISIBLE);
				closeSpeakerIcon.setVisibility(View.VISIBLE);
				// 关闭语音聊天扬声器
				chatOptions.setUseSpeaker(false);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				
				AppContext.getInstance().getChatSettings().setSpeakerEnabled(false);
			} else {
				openSpeakerIcon.setVisibility(View.VISIBLE);
				closeSpeakerIcon.setVisibility(View.INVISIBLE);
				// 打开语音聊天扬声器
				chatOptions.setUseSpeaker(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				
				AppContext.getInstance().getChatSettings().setSpeakerEnabled(true);
			}
			break;
		}
	}
}
