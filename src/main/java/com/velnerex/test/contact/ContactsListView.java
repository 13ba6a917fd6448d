/*
 * Frame layout that shows users in a pull-to-refresh list with a letter bar from # to Z. setupList
 * must run once the child views are bound: it builds the bar, wires the adapter and attaches the
 * touch listener. A pull fetches through restManager. onSuccess replaces the users, sorts them by
 * the first letter of each display name, refreshes the section index and redraws. A row shows its
 * header container only when it starts a letter section.
 */
package com.velnerex.test.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserList;
import com.velnerex.protocol.object.User;
import com.velnerex.util.PinyinHelper;
import com.velnerex.view.itemView.ContactItemView;
import com.velnerex.view.itemView.ContactItemView_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContactsListView extends BaseFrameLayout implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		RestManager.ProtocolCallback {

	BasePullToRefreshListView pullToRefreshList;
	RelativeLayout sectionToastLayout;
	FrameLayout titleLayout;
	TextView sectionToastText;
	LinearLayout indexerLayout;
	TextView titleText;

	ListView listView;
	private ContactAdapter adapter;
	private ArrayList<User> users = new ArrayList<User>();
	private ContactClickListener clickListener;
	/**
	 * Selects the fetch in onRefresh: 0 requests the user list, and any other value requests that
	 * page through fetchMiddlemen.
	 */
	private int pageIndex;

	/**
	 * Maps letters to row positions in the sorted users; it must be refreshed whenever users is
	 * replaced.
	 */
	UserSectionIndexer sectionIndex = new UserSectionIndexer();

	/**
	 * Slot last touched on the letter bar, or -1 before any touch; ContactsIndexTouchListener
	 * reads and writes it.
	 */
	int selectedIndex = -1;
	private View.OnTouchListener touchListener = new ContactsIndexTouchListener(
			this);
	/**
	 * Bar order is '#' and then A to Z, 27 slots; the touch listener's clamp to 26 and its 1/27
	 * slot size depend on this length.
	 */
	static String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public ContactsListView(Context context, AttributeSet set) {
		super(context, set);
	}

	@Override
	public void onSuccess(Protocol response) {
		// Ends the refresh animation before the data is checked, so it stops even when the data is
		// rejected.
		pullToRefreshList.onRefreshComplete();
		// The cast requires the response to be a UserList; any other type throws
		// ClassCastException.
		UserList userList = (UserList) response;
		
		// A null user list keeps the current rows and is only logged.
		if (userList.getUsers() != null) {
			
			showUsers(userList);
		} else {
			Log.v("onRestRequest","Data error");
		}
	}

	@Override
	public void onFailure() {
		pullToRefreshList.onRefreshComplete();

	}

	@Override
	public boolean isActive() {
		return false;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (pageIndex == 0)
			restManager.fetchUserList(this);
		else
			restManager.fetchMiddlemen(this, pageIndex);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// the first row of the list is the pull-to-refresh header
		int relativePosition = position - 1;

		// Taps are ignored until a click listener is set; the header-adjusted index means list
		// position 1 maps to users[0].
		if (clickListener != null)
			clickListener.onContactClick((ContactItemView) view,
					users.get(relativePosition));
	}

	/**
	 * Every step uses the bound child views, so this must run after they are assigned;
	 * ContactsListView_ calls it from onViewChanged. It also sets listView, which showUsers checks
	 * before sorting.
	 */
	void setupList() {
		buildIndexBar();
		pullToRefreshList.setOnRefreshListener(this);
		// The cast requires this view's context to be a BaseActivity.
		adapter = new ContactAdapter((BaseActivity) getContext());
		pullToRefreshList.setAdapterWithListener(adapter, this);
		listView = pullToRefreshList.getRefreshableView();
		indexerLayout.setOnTouchListener(touchListener);
	}

	private void showUsers(UserList userList) {
		// The adapter reads this field on each getCount and getView call.
		users = userList.getUsers();

		// If setupList has not run yet, the new users are kept but are not sorted or indexed, and
		// a toast is shown.
		if (listView != null) {
			// Sorting has to come before refreshSectionIndex so that section positions match row
			// positions.
			Collections.sort(users, new ContactComparator());
			refreshSectionIndex();
			adapter.notifyDataSetChanged();
		} else
			showLongToast("listView doesn't exist");
	}

	private void refreshSectionIndex() {
		
		sectionIndex.setUsers(users);
	}

	private void buildIndexBar() {
		// Clears the old letter views so a repeated call does not duplicate the bar.
		indexerLayout.removeAllViews();
		for (int i = 0; i < sectionLetters.length(); i++) {
			TextView sectionView = new TextView(getContext());
			sectionView.setText(sectionLetters.charAt(i) + "");
			sectionView.setTextSize(14);
			sectionView.setGravity(Gravity.CENTER);
			// Zero height with weight 1 gives each letter an equal share of a vertical bar, which
			// the touch listener's 1/27 slot math assumes.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(28, 0, 1.0F);
			sectionView.setLayoutParams(param);
			sectionView.setPadding(4, 0, 2, 0);
			indexerLayout.addView(sectionView);
		}

	}

	int positionForSection(int index) {
		return sectionIndex.getPositionForSection(index);

	}

	private int sectionForPosition(int position) {

		return sectionIndex.getSectionForPosition(position);
	}

	/**
	 * Adapter over the enclosing view's users field, so replacing that field and calling
	 * notifyDataSetChanged is enough to redraw.
	 */
	public class ContactAdapter extends BaseArrayAdapter {

		public ContactAdapter(BaseActivity toastable) {
			super(toastable);
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			logDebug("getView:" + position);

			ContactItemView view = (ContactItemView) convertView;
			if (view == null)
				view = ContactItemView_.create(getContext(), null);
			// Selection is turned on for the row while the listener reports selection mode; this
			// path has no call that turns it off.
			if (clickListener != null && clickListener.isSelectionMode())
				view.enableSelection();
			view.bindUser(users.get(position));
			// Shows the header only on a section's first row; with users sorted A, A, B, rows 0
			// and 2 show it and row 1 hides it.
			int section = sectionForPosition(position);
			if (position == positionForSection(section))
				view.showContainer();

			else
				view.hideContainer();

			return view;
		}

	}

	/**
	 * Orders users by one uppercase letter taken from the start of each display name. Names that
	 * share that letter compare equal, and Collections.sort, being stable, keeps their incoming
	 * order.
	 */
	class ContactComparator implements Comparator {
	
		@Override
		public int compare(Object arg0, Object arg1) {
			
			// The raw Comparator casts both sides, so a non-User element throws
			// ClassCastException.
			return compareUsers((User) arg0, (User) arg1);
		}

		public int compareUsers(User lhs, User rhs) {
			
			return compareNames(lhs.getShowName(), rhs.getShowName());
		}

		public int compareNames(String lhs, String rhs) {
			
			Log.v("Comparator",lhs+"---" + rhs);
			int resultNum = firstLetter(lhs).compareToIgnoreCase(
					firstLetter(rhs));
			Log.v("Comparator","result:" + resultNum);
			
			return resultNum;
		}

		private String firstLetter(String str) {

			// An empty display name makes substring throw StringIndexOutOfBoundsException, and a
			// null name throws NullPointerException.
			String firstChar = str.substring(0, 1);
			String firstPinyinLetter = PinyinHelper.getPinyin(firstChar);
			
			// Uses the pinyin's first letter when getPinyin returns text, so a result of "wang"
			// gives "W" after uppercasing; otherwise the raw first character is kept.
			if (firstPinyinLetter.length() > 0) {
				firstChar = firstPinyinLetter.substring(0, 1);
				
			}
			firstChar = firstChar.toUpperCase();
			logDebug("getFirstChar:"+firstChar);
			return firstChar;

		}
	}
}
