package com.velnerex.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnerex.R;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Messages;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.Message;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.MessageItemView;
import com.velnerex.view.itemView.MessageItemView_;

/**
 * The messages sent to the user (friend requests and circle notices), newest first as the server
 * lists them; opened from the circle page's new-message button.
 */
public class NewMessageFragment extends BaseFragment implements RestManager.ProtocolCallback, TitleBar.OnBackClickListener {
	TitleBar titleBar;
	ListView listView;
	MessageAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		protocolService = RequestDispatcher.getInstance(getActivity());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_new_message, container, false);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		titleBar = (TitleBar) view.findViewById(R.id.titleBar);
		listView = (ListView) view.findViewById(R.id.listView);
		titleBar.setTitle("新消息");
		titleBar.setBackListener(this);
		adapter = new MessageAdapter();
		listView.setAdapter(adapter);
		// An empty time asks for the newest page.
		protocolService.fetchMessages(this, "");
	}

	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult() && ((Messages) protocol).getMsgEvents() != null) {
			adapter.clear();
			adapter.addAll(((Messages) protocol).getMsgEvents());
		}
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void onBackClick(TitleBar titleBar) {
		closeFragment();
	}

	class MessageAdapter extends BaseArrayAdapter {
		MessageAdapter() {
			super(getBaseActivity());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MessageItemView itemView = (MessageItemView) convertView;
			if (itemView == null) {
				itemView = MessageItemView_.build(getBaseActivity(), null);
			}
			itemView.setMessage((Message) getItem(position));
			return itemView;
		}
	}
}
