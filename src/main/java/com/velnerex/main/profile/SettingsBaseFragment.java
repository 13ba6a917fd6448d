package com.velnerex.main.profile;

import com.velnerex.api.VersionChecker;
import com.velnerex.base.BaseFragment;
import com.velnerex.chat.conversation.InjectedConversationSettingsFragment;
import com.velnerex.view.common.TitleBar;
import com.umeng.analytics.MobclickAgent;

/**
 * Settings page: check for a new version, chat settings, about us and logout.
 */
public class SettingsBaseFragment extends BaseFragment {
	TitleBar titleBar;
	VersionChecker locationService;

	void initViews() {
		titleBar.setTitle("设置");
	}

	void checkVersion() {
		// A manual check also tells the user when the version is already the newest.
		locationService.checkVersionManually();
	}

	void openImSettings() {
		pushFragment(new InjectedConversationSettingsFragment());
	}

	void showAboutUs() {
		pushFragment(new AboutUsFragment());
	}

	void logout() {
		userSession.logout();
		userSession.reloadFriends();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}
}
