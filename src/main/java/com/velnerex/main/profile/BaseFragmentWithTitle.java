package com.velnerex.main.profile;

import android.widget.TextView;

import com.velnerex.api.VersionChecker;
import com.velnerex.base.BaseFragment;
import com.velnerex.view.common.TitleBar;

/**
 * About-us page: a title bar and the installed version's name.
 */
public class BaseFragmentWithTitle extends BaseFragment {
	TitleBar titleBar;
	TextView visionText;
	VersionChecker locationService;

	void initViews() {
		titleBar.setTitle("关于我们");
		visionText.setText("版本号：" + locationService.currentVersionName());
	}
}
