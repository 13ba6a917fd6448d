/*
 * Contact picker view. It loads a user list from memory, the page cache or the server, sorts it by
 * the initial letter of each display name, drops one excluded user, and shows it in a
 * pull-to-refresh list with a header on the first row of each letter. UserSectionIndexer supplies
 * the letter groups, and dragging along the side alphabet bar jumps to a letter while a toast
 * shows it. currentSection chooses between the full contact list and a middlemen list. Only the
 * full list is cached, both in a static field shared by all instances and in the page cache.
 */
package com.velnerex.view.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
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
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.f.UserSectionIndexer;
import com.velnerex.util.PinyinHelper;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserList;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.itemView.ContactItemView;
import com.velnerex.view.itemView.ContactItemView_;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContactsListView extends BaseFrameLayout implements
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener<ListView>,
		RestManager.ProtocolCallback {
	private ArrayList<User> users = new ArrayList<User>();
	UserSectionIndexer indexer = new UserSectionIndexer();

	static String indexChars = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	FrameLayout titleLayout;
	TextView titleText;

	RelativeLayout sectionToastLayout;
	TextView sectionToastText;

	LinearLayout indexLayout;
	BasePullToRefreshListView pullListView;
	ListView listView;

	private ContactPickFragment itemClickListener;
	/**
	 * Static, so it outlives this view and is shared by every instance until clearCache or
	 * resetCache sets it to null.
	 */
	private static ArrayList<User> cachedUsers;
	private int currentSection;// 当前的分组类型
	private boolean showLoadingWhenEmpty;//当数据为空是否显示加载条
	
	public void setShowLoading(boolean showLoadingWhenEmpty) {
		this.showLoadingWhenEmpty = showLoadingWhenEmpty;
	}

	public static void clearCache() {
		cachedUsers = null;
	}

	public ContactsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}



	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Section 0 fetches the full user list; any other value is passed to the middlemen
		// request. Both reply through onSuccess and onFailure here.
		if (currentSection == 0) {

			restManager.fetchUserList(this);
		} else {
			restManager.fetchMiddlemen(this, currentSection);
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View itemView, int position,
			long id) {
		if (itemClickListener != null) {
			// Adapter positions are shifted by one because row 0 of the list is the contact
			// header, the same offset the index bar adds when scrolling.
			itemClickListener.onItemSelected((ContactItemView) itemView,
					users.get(position - 1));
			((ContactItemView) itemView).setUnreadCount(0);
		}
	}

	void initListView() {
		// Skipped in the layout editor; otherwise it needs indexLayout and pullListView already
		// bound.
		if (!isInEditMode()) {
			buildIndexBar();

			pullListView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener)this);
			adapter = new ContactAdapter((BaseActivity)getContext());
			pullListView.setAdapterWithListener(adapter, this);

			listView = pullListView.getRefreshableView();

			indexLayout.setOnTouchListener(new LetterTouchListener(this));
		}
	}

	private ContactAdapter adapter;

	public class ContactAdapter extends BaseArrayAdapter {
		public ContactAdapter(BaseActivity act) {
			super(act);
		}

		@Override
		public int getCount() {
			return users.size();
		}

		@Override
		public View getView(int position, View rowView, ViewGroup arg2) {
			logDebug("getView:" + position);
			ContactItemView itemView = (ContactItemView) rowView;
			if(itemView == null){
				itemView = ContactItemView_.create(getContext(), null);
			}
			if(itemClickListener != null && itemClickListener.canSelect()){
			itemView.enableSelection();
			}
			itemView.bindUser(users.get(position));
			

			// The header shows only on a group's first row: with sorted users A0, A1, B2, row 2
			// maps to section B, whose first position is 2, so it shows; row 1 maps to A, whose
			// first position is 0, so it hides.
			int section = getSectionOfPosition(position);
			if (position == getSectionPosition(section)) {
				itemView.showContainer();
			} else {
				itemView.hideContainer();
			}
			return itemView;
		}
	}

	
	/**
	 * 在本地执行加载的方法:加载用户到listView
	 *1、优先从内存中读取，
	 *2、次从缓存中读取，
	 *3、再次从服务器中读取。
	 */
	public void loadUsers() {

		if (cachedUsers != null) {
			// These are the same objects shown before, so leftover selection marks are cleared
			// before reuse.
			for (User user : cachedUsers) {
				user.setSelected(false);
			}
			showUsers(cachedUsers);

		} else {
			
			UserList list = (UserList) firstPageCache.loadPage(getCacheName());
			if (list != null) {
				this.handleUserList(list);
			} else {

				// The spinner appears only when requested; the load itself is started either way.
				if (showLoadingWhenEmpty) {
					pullListView.setRefreshing();
				}
				pullListView.onRefreshStart();
			}
		}

	}

	public void resetCache() {
		cachedUsers = null;
	}

	/**
	 * Section 0 reloads from memory or cache; any other section is fetched from the server.
	 */
	public void setSection(int section) {
		if (section == 0) {
			this.currentSection = section;
			loadUsers();
		} else {
			this.currentSection = section;
			pullListView.onRefreshStart();
		}

	}

	public void setItemClickListener(ContactPickFragment itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onSuccess(Protocol protocol) {
		// Stops the indicator before reading the list, so it ends even when the list is missing.
		pullListView.onRefreshComplete();

		UserList list = (UserList) protocol;
		if (list.getUsers() != null) {
			handleUserList(list);
		} else {
			
			Log.v("onRestRequest", "Data error");
		}
	}

	private void handleUserList(UserList list) {
		ArrayList<User> users = list.getUsers();
		// An empty result is ignored and the previous list stays on screen. Only section 0 results
		// go to the static and page caches, so a middlemen list never replaces the cached
		// contacts.
		if (users.size() > 0) {
			if (currentSection == 0) {
				cachedUsers = users;
				firstPageCache.savePage(list, getCacheName());
			}
			showUsers(users);
		}

	}

	private void showUsers(ArrayList<User> users) {
		// Works on a copy, so sorting and exclusion do not reorder or shrink the list held in
		// cachedUsers.
		this.users = new ArrayList<User>();
		this.users.addAll(users);
		
		if (listView != null) {

			Collections.sort(this.users, new ContactComparator());

			// Exclusion runs before the indexer is rebuilt, so the stored first-row positions
			// match the list the adapter shows.
			excludeExceptionalId();
			refreshIndexer();
			adapter.notifyDataSetChanged();
			
		} else {
			showLongToast("listView doesn't exist");
		}
	}
	
	//从联系人列表中排除exceptionalId
	private int excludeId;
	public void setExcludeId(int exceptionalId) {
		this.excludeId = exceptionalId;
	}
	
	private void excludeExceptionalId() {
		
		logDebug("excludeExceptionalId,users size:" + users.size());
		// Removes only the first matching uid; with excludeId left at 0, a user whose uid is 0 is
		// removed.
		for (int i = 0; i < users.size(); i++) {
			if(excludeId == users.get(i).getUid()){
				users.remove(i);
				break;
			}
		}
		
		logDebug("excludeExceptionalId,users size:" + users.size());
	}

	@Override
	public void onFailure() {
		pullListView.onRefreshComplete();
	}

	@Override
	public boolean isActive() {
		return false;
	}

	/**
	 * Orders by the first letter only (pinyin initial where available, uppercased), so users with
	 * the same initial compare equal and keep their incoming order, since Collections.sort is
	 * stable. An empty name sorts as "c", which compareToIgnoreCase places among the Cs.
	 */
	class ContactComparator implements Comparator {
		@Override
		public int compare(Object o1, Object o2) {
			return compareUsers((User) o1, (User) o2);
		}

		public int compareUsers(User user1, User user2) {
			String key1 = user1.getShowName();
			String key2 = user2.getShowName();
			return compareNames(key1, key2);
		}
		
		public int compareNames(String key1, String key2) {
			Log.v("Comparator", key1 + "---" + key2);
			String sortKey1 = getSortKey(key1);
			String sortKey2 = getSortKey(key2);

			int result = sortKey1.compareToIgnoreCase(sortKey2);

			Log.v("Comparator", "result:" + result);
			return result;
		}


		
		private String getSortKey(String key) {
			String name = "c";
			if (!StringUtils.isEmpty(key)) {
				name = key.substring(0, 1);
				String pinyin = PinyinHelper.getPinyin(name);
				
				if (pinyin.length() > 0) {
					name = pinyin.substring(0, 1);
				}
				
				name = name.toUpperCase();
				
				logDebug("getFirstChar:" + name);
			}
			return name;
		}

	}

	private String getCacheName() {
		return "Contacts_" + userManager.getUserId();
	}



	private void refreshIndexer() {
		indexer.setUsers(users);
	}

	/**
	 * Adds one label per character of indexChars; height 0 with weight 1 splits the bar's height
	 * evenly across the 27 labels.
	 */
	private void buildIndexBar() {
		indexLayout.removeAllViews();
		for (int i = 0; i < indexChars.length(); i++) {
			TextView valueTV = new TextView(getContext());
			valueTV.setText(indexChars.charAt(i) + "");
			valueTV.setTextSize(10.0F);
			valueTV.setGravity(Gravity.CENTER);
			valueTV.setLayoutParams(new LinearLayout.LayoutParams(40, 0, 1.0F));
			
			valueTV.setPadding(4, 0, 2, 0);
			indexLayout.addView(valueTV);
		}

	}

	int getSectionPosition(int section) {
		return indexer.getPositionForSection(section);
	}

	private int getSectionOfPosition(int position) {
		return indexer.getSectionForPosition(position);
	}

	// 拖动索引条时定位到对应分组
	private View.OnTouchListener touchListener = new View.OnTouchListener() {

		int windowHeight;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				Display display = windowManager.getDefaultDisplay();
				windowHeight = display.getHeight();
				logDebug("MotionEvent.ACTION_DOWN,windowHeight:" + windowHeight);
				break;
			}
			case MotionEvent.ACTION_UP:
				logDebug("MotionEvent.ACTION_UP");
				sectionToastLayout.setVisibility(View.GONE);
				// Resetting lastSection lets the next drag show the toast again, even on the same
				// letter.
				lastSection = -1;
				break;
			case MotionEvent.ACTION_MOVE: {
				float y = event.getY();
				logDebug("MotionEvent.ACTION_MOVE,y" + y);

				// Maps the finger's y onto 27 slots spread over the window height less 500 px;
				// e.g. window 1780 and y 640 give 640 / 1280 * 27 = 13.5, truncated to 13, which
				// is "M" in indexChars. Values outside 0 to 26 are clamped below.
				int section = (int) (y / (windowHeight - 500f) * 27f);
				if (section < 0) {
					section = 0;
				}
				if (section >= indexChars.length()) {
					section = indexChars.length() - 1;
				}
				logDebug("section:" + section);
				logDebug("word:" + indexChars.charAt(section));
				// Only a change of slot updates the toast and scrolls, so small moves within one
				// letter do nothing.
				if (section != lastSection) {
					sectionToastText.setText(indexChars.charAt(section) + "");
					logDebug("show position of section:" + section);

					if (indexer.getSections() != null && indexer.getSections().length > 0) {
						int pos = getSectionPosition(section);
						logDebug("pos:" + pos);
						if (pos >= 0) {
							listView.setSelection(pos + 1);
						}// 0=contact header
					}
					sectionToastLayout.setVisibility(View.VISIBLE);
				}
				lastSection = section;
				break;
			}
			}
			return true;
		}
	};

	int lastSection = -1;
}
