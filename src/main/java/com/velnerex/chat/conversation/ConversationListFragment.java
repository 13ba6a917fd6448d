/*
 * Lists the chat conversations held by EMChatManager and lets the user delete one from a
 * long-press menu. loadConversations reads every conversation, drops those without messages, and
 * sorts the rest by last-message time using ConversationTimeComparator. As a side effect it
 * rebuilds the comma-separated usernames string, which searchConversations sends to
 * protocolService so user details come back through a UserListCallback. initViews wires the list,
 * search box and clear button to small listener classes that call back into this fragment.
 * refreshConversations repeats the load and the request on every resume and after each deletion.
 */
package com.velnerex.chat.conversation;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.velnerex.R;
import com.velnerex.adapter.chat.ChatHistoryAdapter;
import com.velnerex.applib.chatuidemo.db.ChatHistoryDeleter;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.UserList;
import com.velnerex.view.common.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ConversationListFragment extends BaseFragment implements View.OnClickListener{

	TitleBar titleBar;

	ListView listView;
	private boolean hidden;
	
	EditText searchInput;
	
	ImageButton clearSearchButton;
	
	/**
	 * Conversations with at least one message, as last loaded; the list is cleared and refilled in
	 * place rather than replaced.
	 */
	List<EMConversation> conversations = new ArrayList<EMConversation>();
	/**
	 * Comma-separated usernames in sorted order, for example "u1,u2"; it stays empty when nothing
	 * is loaded, and then no user-list request is sent.
	 */
	private String usernames = "";
	UserList userList = null;

	void initViews() {
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// 获取所有会话
		conversations.addAll(loadConversations());
		//搜索页面出现一开始的时候通过username向后台请求会话列表
		searchConversations(usernames);
		// 初始化listview
		listView = (ListView) getView().findViewById(R.id.list);
		titleBar.setTitle("消息");
		
		String st1 = getResources().getString(R.string.Cant_chat_with_yourself);
		// Tapping a row goes to ConversationItemClickListener, which shows this string when the
		// user taps their own entry.
		listView.setOnItemClickListener(new ConversationItemClickListener(this, st1));

		// With this registration, a long press opens the menu built in onCreateContextMenu and
		// handled in onContextItemSelected.
		registerForContextMenu(listView);
		listView.setOnTouchListener(new HideKeyboardTouchListener(this));

		
		
		
		searchInput = (EditText) getView().findViewById(R.id.query);
		String strSearch = getResources().getString(R.string.search);
		searchInput.setHint(strSearch);
		clearSearchButton = (ImageButton) getView().findViewById(R.id.search_clear);

		// 搜索框
		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		// The clear button and the search box each get a listener that holds this fragment.
		clearSearchButton.setOnClickListener(new ClearTextClickListener(this));
	}

	public void onClick(View v) {
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean deleteConversation = false;
		boolean deleteMessage = false;
		// delete_message removes the conversation together with its messages; delete_conversation
		// passes false as the last argument, so the messages are kept.
		if (item.getItemId() == R.id.delete_message) {
			deleteConversation = true;
			deleteMessage = true;
		} else if (item.getItemId() == R.id.delete_conversation) {
			deleteConversation = true;
			deleteMessage = false;
		}
		// Any other menu item is left to the default handling.
		if (!deleteConversation) {
			return super.onContextItemSelected(item);
		}
		// The row is found by the context-menu position in the adapter.
		EMConversation tobeDeleteCons = adapter.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
		// 删除此会话
		EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getUserName(), tobeDeleteCons.isGroup(),
				deleteMessage);
		//清空某个集合对应的聊天的消息的集合
		new ChatHistoryDeleter(getActivity()).delete(tobeDeleteCons.getUserName());
		// The row is removed from the adapter at once; refreshConversations then reloads from the
		// chat manager and asks for user info again.
		adapter.remove(tobeDeleteCons);
		adapter.notifyDataSetChanged();

		refreshConversations();
		// deleteConversation is always true at this point, because the false case returned above,
		// so this returns true.
		return deleteConversation || super.onContextItemSelected(item);
	}

	/**
	 * Adapter behind the list. ConversationItemClickListener also reads rows from it.
	 */
	ChatHistoryAdapter adapter;

	public void refreshConversations() {
		conversations.clear();
		conversations.addAll(loadConversations());
		searchConversations(usernames);
	}

	/**
	 * 获取会话列表
	 */
	private List<EMConversation> loadConversations() {
		// The string is reset first so that it holds only the names from this load.
		usernames = "";
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// 按照最近聊天时间经行排序
		synchronized (conversations) {
			// Hashtable methods lock on the table itself, so holding that lock stops writers from
			// changing it during this loop.
			for (EMConversation conversation : conversations.values()) {
				// Empty conversations are skipped, so getLastMessage is only ever called on a
				// conversation that has messages.
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		}
		// If sorting fails, the error is printed and the list is returned in whatever order the
		// sort left it.
		try {
			sortConversations(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<EMConversation> rslt = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			rslt.add(sortItem.second);// 加到集合中去
			usernames = usernames + sortItem.second.getUserName() + ",";
		}
		if (!usernames.equals("")) {
			// Drops the trailing comma: with two conversations, "u1,u2," becomes "u1,u2".
			usernames = usernames.substring(0, usernames.length() - 1);
		}
		return rslt;
	}
	
	private void searchConversations(String username) {
		UserListCallback callback = new UserListCallback(this);
		// No request is made for an empty username string.
		if (!username.equals("")){
			protocolService.fetchUserListSimpInfo(callback, username);
		}
	}

	private void sortConversations(final List<Pair<Long, EMConversation>> sortItems) {
		Collections.sort(sortItems, new ConversationTimeComparator(this));
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume so that conversations changed while the screen was away show up.
		refreshConversations();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
