/*
 * Shows a user's experiences as one list: loadData requests the user's details with this fragment
 * as callback, and onSuccess merges the work, education and award lists into the experiences
 * field, sorted by ExperienceTimeComparator, before refreshing the adapter that reads the same
 * list. initViews needs the view fields already set; it labels the bottom bar, installs the
 * adapter and starts the first load. Tapping the bottom bar opens an add popup at the bottom of
 * the screen.
 */
package com.velnerex.resume.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.UserInfoDetails;
import com.velnerex.protocol.object.Experience;
import com.velnerex.protocol.object.Experiences;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.itemView.ResumeItemView;
import com.velnerex.view.itemView.ResumeItemView_;
import com.velnerex.view.popup.ResumePopupView_;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ExperienceListFragment extends UserInfoBaseFragment
		implements RestManager.ProtocolCallback, BottomBarWith1Button.OnButtonClickListener {

	ListView experienceList;
	View emptyView;
	LinearLayout bottomContainer;
	BottomBarWith1Button bottomBar;
	TextView emptyText;

	/**
	 * Read directly by ExperienceAdapter; cleared and refilled on each successful load.
	 */
	ArrayList<Experience> experiences = new ArrayList<Experience>();
	private ExperienceAdapter adapter;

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

	@Override
	public void onSuccess(Protocol response) {
		UserInfoDetails userInfo = (UserInfoDetails) response;
		Experiences exp = userInfo.getExperiences();
		// Without an experiences object the previous list stays as it was.
		if (exp != null) {
			experiences.clear();
			addSortedExperiences(exp.getWorklist());
			addSortedExperiences(exp.getEducationlist());
			addSortedExperiences(exp.getAwardslist());
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onFailure() {
	}

    @Override
    public boolean isActive() {
        return false;
    }

	void initViews() {
		bottomBar.setText("新增经历");
		bottomBar.setListener(this);
		// setupList must precede loadData so adapter exists before onSuccess calls
		// notifyDataSetChanged.
		setupList();
		loadData();
	}

	@Override
	public void onClick(BottomBarWith1Button buttonBar) {
		showAddPopup();
	}

	@Override
	public void onUserInfoChanged(UserInfo u) {
		super.onUserInfoChanged(u);
		if (relationState.isMyself()) {
			showView(emptyView);
		}
	}

	@Override
	public void onParentChanged() {
		loadData();
	}

	/**
	 * Null collections are skipped. The whole list is re-sorted after each addition, so after the
	 * three calls in onSuccess entries of all kinds are interleaved by time rather than grouped by
	 * kind.
	 */
	private void addSortedExperiences(Collection<? extends Experience> coll) {
		if (coll != null) {
			experiences.addAll(coll);
			ExperienceTimeComparator timeComparator = new ExperienceTimeComparator(
					this);
			Collections.sort(experiences, timeComparator);
		}
	}

	/***
	 * 加载经历数据
	 */
	void loadData() {
		protocolService.fetchUserInfoDetails(this, userId);
	}

	/**
	 * 设置列表
	 */
	private void setupList() {
		experienceList.setDividerHeight(0);
		adapter = new ExperienceAdapter(getBaseActivity());
		experienceList.setAdapter(adapter);
	}

	private void showAddPopup() {
		showPopupAtBottom(ResumePopupView_.create(getActivity(), null));
	}

	public class ExperienceAdapter extends BaseArrayAdapter {
		public ExperienceAdapter(BaseActivity activity) {
			super(activity);
		}

		@Override
		public int getCount() {
			// Size comes live from experiences, so notifyDataSetChanged alone reflects a reload.
			return experiences.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new item view is created on every call; convertView is not reused.
			ResumeItemView itemView = ResumeItemView_.create(getContext(), null);
			itemView.setExperience(experiences.get(position));
			return itemView;
		}
	}
  
}
