/*
 * Shows the tags a target user has, with a layout chosen by the current user's relation to them.
 * init settles the degree, either passed in or fetched through DegreeCallback, and then calls
 * loadData. For the user's own page, loadData fetches the users and their tags with this fragment
 * as callback, and onSuccess fills tags and picks the layout. For everyone else it draws
 * checkUser's tag string at once. Tags toggled in list rows collect in selectedTags, which delete,
 * submit and the editor all read. DegreeCallback and DeleteTagsCallback write this fragment's
 * fields directly.
 */
package com.velnerex.resume.edit;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserListWithTags;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.UserWithTags;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.UserImpressionItem;
import com.velnerex.view.itemView.UserImpressionItem_;

import java.util.ArrayList;

public class UserTagListFragment extends BaseFragment implements ProtocolCallback, TitleBar.OnRightClickListener {

	/**
	 * The adapter's rows report tag toggles through this interface so that selectedTags can be
	 * kept up to date.
	 */
	public static interface OnTagSelectListener {
		void onTagSelected(final String tag);
		void onTagDeselected(final String tag);
	}
	
	TitleBar titleBar;
	LinearLayout layoutSelf;
	RelativeLayout layoutOther;
	TextView tvTip;
	Button btnAddImpression;
	Button btnDelete;
	ListView listView;
	TagView tagView;

	Button btnCommit;
	UserTagAdapter adapter;
	
	int targetId;
	public void setTargetAndDegree(int targetId, int degree) {
		this.targetId = targetId;
		this.degree = degree;
	}

	/**
	 * -1 means the degree is unknown, which makes fetchDegree ask the server.
	 */
	int degree = -1;
	private CheckUser checkUser;
	/**
	 * A null argument is ignored, yet checkUser is later dereferenced in showTagsOrEmpty and
	 * showTagText without a check.
	 */
	public void setCheckUser(CheckUser checkUser) {
		if (checkUser != null)
			this.checkUser = checkUser;
	}
	

	/**
	 * fetchDegree's request is asynchronous, so loadData can read relationState before
	 * DegreeCallback updates it; DegreeCallback itself never redraws.
	 */
	void init() {
		fetchDegree();
		titleBar.setRightListener(this);
		loadData();
	}
	
	
	/**
	 * Only the user's own page fetches the tag list; every other relation is drawn directly
	 * through updateButtons.
	 */
	protected void loadData() {
		if (relationState.isMyself())
			protocolService.fetchUserTags(this, targetId);
		else
			updateButtons();
	}
	
	protected RelationState relationState;
	protected void fetchDegree() {
    	if (degree == -1)
    		protocolService.fetchDegreeFromFriends(degreeCallback, userSession.getUserId(), targetId);
    	else
    		relationState.updateRelation(targetId, degree);
	}

	/**
	 * DIRECT_FRIEND keeps btnAddImpression visible; NOT_RELATED shows the other-user layout but
	 * never calls showTagsOrEmpty.
	 */
	protected void updateButtons() {
    	switch (relationState.getRelation()) {
    		case DIRECT_FRIEND:
    			hideView(layoutSelf);
    			showView(layoutOther);
    			showTagsOrEmpty();
    			break;

    		case INDIRECT_FRIEND:
    			hideView(layoutSelf);
    			hideView(btnAddImpression);
    			showView(layoutOther);
    			showTagsOrEmpty();
    			break;

    		case NOT_RELATED:
    			hideView(layoutSelf);
    			hideView(btnAddImpression);
    			showView(layoutOther);
    			break;

    		case MYSELF:
    			hideView(layoutOther);
    			showView(layoutSelf);
    			bindAdapter();
    			break;

    		default:
    			break;
    	}
    }

	/**
	 * The users argument is not read; the adapter reads the tags field, which onSuccess has
	 * already filled.
	 */
	protected void updateLayoutForTags(ArrayList<UserWithTags> users) {
    	switch (relationState.getRelation()) {
    		case DIRECT_FRIEND:
    			showView(layoutOther);
    			hideView(layoutSelf);
    			showTagsOrEmpty();
    			break;

    		case INDIRECT_FRIEND:
    			showView(layoutOther);
    			hideView(layoutSelf);
    			hideView(btnAddImpression);
    			showTagsOrEmpty();
    			break;

    		case NOT_RELATED:
    			showView(layoutOther);
    			hideView(layoutSelf);
    			hideView(btnAddImpression);
    			break;

    		case MYSELF:
    			showView(layoutSelf);
    			hideView(layoutOther);
    			bindAdapter();
    			break;

    		default:
    			break;
    	}
	}
	
	protected void showTagsOrEmpty() {
		// A null or empty tag string shows tvTip instead of tagView.
		if (!TextUtils.isEmpty(checkUser.getTag())) {
			hideView(tvTip);
			showView(tagView);
			showTagText();
		} else {
			hideView(tagView);
			showView(tvTip);
		}
	}

	protected void showTagText() {
		tagView.setTags(checkUser.getTag());
	}

	protected void bindAdapter() {
		// Each call builds a new adapter over the live tags list.
		adapter = new UserTagAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * This list is shared by the row listeners, deleteSelectedTags, submitTags,
	 * openImpressionEditor and DeleteTagsCallback.
	 */
	ArrayList<String> selectedTags = new ArrayList<String>();
	
	/**
	 * Example: a selection of ["a","b"] builds "a,b,", and cutting the last character sends "a,b".
	 * An empty selection only shows a toast.
	 */
	void deleteSelectedTags() {
		showDebugToast(selectedTags.toString());
		String tag = "";
		for (String t: selectedTags) {
			tag += t + ",";
		}
		if (!StringUtils.isEmpty(tag)) {
			tag = tag.substring(0, tag.length() - 1);
			protocolService.deleteUserTag(deleteCallback, tag);
		} else {
			showToast("请选择标签再删除!");
		}
	}

	/**
	 * joinTags keeps its trailing comma, so trimming it here gives the same "a,b" as delete does.
	 * An empty selection sends nothing and says nothing. The reply goes to deleteCallback, so a
	 * success also clears the selection and refetches.
	 */
	void submitTags() {
		showDebugToast(selectedTags.toString());
		String inputtedTag = joinTags(selectedTags);
		if (!StringUtils.isEmpty(inputtedTag)) {
			inputtedTag = inputtedTag.substring(0, inputtedTag.length() - 1);
			protocolService.updateUserTag(deleteCallback, targetId, inputtedTag);
		}
	}

	/**
	 * Example: ["a","b"] returns "a,b,", and an empty list returns "".
	 */
	private String joinTags(ArrayList<String> selectedTags) {
		String inputtedTag = "";
		for (String t: selectedTags) {
			inputtedTag += t + ",";
		}
		if (!StringUtils.isEmpty(inputtedTag)) {
			// result is discarded, so the trailing comma stays
			inputtedTag.substring(0, inputtedTag.length() - 1);
		}
		return inputtedTag;
	}
	
	
	/**
	 * Both callbacks hold this fragment and write its fields directly.
	 */
	ProtocolCallback degreeCallback = new DegreeCallback(this);
	
	ProtocolCallback deleteCallback = new DeleteTagsCallback(this);
	
	@Override
	protected void onParentChanged() {
		showTagsOrEmpty();
	}
	
	void openImpressionEditor() {
		TagAddFragment fragment = new UserInfoTagEditFragment();
		fragment.setParentFragment(this);
		fragment.setCheckUser(checkUser);
		// The editor receives the joined text with its trailing comma, for example "a,b,".
		fragment.setTagText(joinTags(selectedTags));
		pushFragment(fragment);
	}

	private ArrayList<UserWithTags> tags = new ArrayList<UserWithTags>();
	
	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			// The cast assumes the reply is a UserListWithTags; the fetchUserTags calls here and
			// in DeleteTagsCallback are the requests that name this fragment as callback.
			UserListWithTags deleteResult = (UserListWithTags) protocol;
			ArrayList<UserWithTags> result2 = deleteResult.getUsers();
			if (deleteResult != null && result2 != null) {
				// A reply without a user list keeps the previous tags, but the layout is still
				// redrawn below.
				tags.clear();
				tags.addAll(result2);
			}
			updateLayoutForTags(tags);
		}
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return true;
	}

	class UserTagAdapter extends BaseAdapter {
		@Override
		public Object getItem(int position) {
			return getTagUser(position);
		}

		public UserWithTags getTagUser(int position) {
			// position must be in the range 0 to size-1 of tags.
			return tags.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getCount() {
			return tags.size();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Every call builds a new row view and ignores convertView.
			UserImpressionItem itemView = UserImpressionItem_.create(getBaseContext(), null);
			UserWithTags item = getTagUser(position);
			
			itemView.setAvatarUrl(item.getHeadicon());
			itemView.setListener(new OnTagSelectListener() {
				@Override
				public void onTagSelected(String tag) {
					// The contains checks keep each tag at most once; remove(Object) drops its
					// single entry.
					if (!selectedTags.contains(tag))
						selectedTags.add(tag);
				}
				
				public void onTagDeselected(String tag) {
					if (selectedTags.contains(tag))
						selectedTags.remove(tag);
				}
			});
			itemView.setTags(item.getList());
			
			return itemView;
		}
	}

	@Override
	public void onRightClick(TitleBar titleBar) {
		notifyParentChanged();
		closeFragment();
	}

}
