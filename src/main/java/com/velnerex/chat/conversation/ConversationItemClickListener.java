/*
 * Handles taps on the conversation list. A tap on the row whose username matches the current app
 * user's key shows a toast. Any other tap hides that row's unread badge and forwards the row's
 * user to the fragment's action sender.
 */
package com.velnerex.chat.conversation;

import android.view.View;
import android.widget.AdapterView;

import com.velnerex.VelnerexApp_;
import com.velnerex.R;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
  final ConversationListFragment conversationList;
  private final String cantChatMessage;

  ConversationItemClickListener(ConversationListFragment conversationList, String cantChatMessage) {
    this.conversationList = conversationList;
    this.cantChatMessage = cantChatMessage;
  }

  @Override
  public void onItemClick(AdapterView<?> l, View view, int position, long id) {
    // The row is looked up by position in the fragment's adapter, so the position must fall within
    // the adapter's current items.
    String username = conversationList.adapter.getItem(position).getUserName();
    new VelnerexApp_();
    if (username.equals(VelnerexApp_.getInstance().getUserKey())) {
      conversationList.showToast(cantChatMessage);
    } else {
      // Only the badge view of the tapped row is hidden here; the conversation data in the adapter
      // is not changed.
      view.findViewById(R.id.unread_msg_number).setVisibility(View.INVISIBLE);
      conversationList.actionSender.sendForwardUser(conversationList.adapter.getUser(position), null);
    }
  }
}
