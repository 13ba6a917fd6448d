package com.velnerex.adapter.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnerex.R;
import com.velnerex.protocol.UserList;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.EmoticonSpans;
import com.velnerex.util2.MessageTextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of the conversation list: the peer's head icon and name (from the user list the server
 * gave for the conversations' user names), the last message, its time and the unread count. A
 * search filters the rows by the peer's name.
 */
public class ChatHistoryAdapter extends ArrayAdapter<EMConversation> {

    private final List<EMConversation> conversations;
    private final LayoutInflater inflater;
    private UserList userList;
    /**
     * All conversations, kept while a search shows only some of them.
     */
    private List<EMConversation> allConversations;
    private ConversationFilter filter;

    public ChatHistoryAdapter(Context context, int resource, List<EMConversation> conversations, UserList userList) {
        super(context, resource, conversations);
        this.conversations = conversations;
        this.userList = userList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * New users come with a reloaded list, which holds all the conversations again.
     */
    public void setUsers(UserList userList) {
        this.userList = userList;
        allConversations = null;
    }

    /**
     * The user that the conversation at this position is with; one made from the conversation's
     * user name when the user list does not hold it.
     */
    public User getUser(int position) {
        String userName = getItem(position).getUserName();
        User user = findUser(userName);
        if (user == null) {
            user = new User();
            user.setUid(Integer.parseInt(userName));
        }
        return user;
    }

    private User findUser(String userName) {
        if (userList != null && userList.getUsers() != null) {
            for (User user : userList.getUsers()) {
                if (userName.equals(user.getUid() + "")) {
                    return user;
                }
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_chat_history, parent, false);
        }
        ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
        TextView nameView = (TextView) convertView.findViewById(R.id.name);
        TextView messageView = (TextView) convertView.findViewById(R.id.message);
        TextView timeView = (TextView) convertView.findViewById(R.id.time);
        TextView unreadView = (TextView) convertView.findViewById(R.id.unread_msg_number);

        EMConversation conversation = getItem(position);
        User user = getUser(position);
        nameView.setText(user.getShowName() != null ? user.getShowName() : conversation.getUserName());
        if (user.getHeadIcon() != null && user.getHeadIcon().length() > 0) {
            ImageLoader.getInstance().displayImage(user.getHeadIcon(), avatar);
        } else {
            avatar.setImageResource(R.drawable.head_default);
        }

        if (conversation.getUnreadMsgCount() > 0) {
            unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.INVISIBLE);
        }

        EMMessage lastMessage = conversation.getLastMessage();
        if (lastMessage != null) {
            messageView.setText(EmoticonSpans.toEmoticonSpannable(getContext(),
                    MessageTextUtils.describeMessage(lastMessage, getContext())), TextView.BufferType.SPANNABLE);
            timeView.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(lastMessage.getMsgTime())));
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (allConversations == null) {
            allConversations = new ArrayList<EMConversation>(conversations);
        }
        if (filter == null) {
            filter = new ConversationFilter();
        }
        return filter;
    }

    private String nameOf(EMConversation conversation) {
        User user = findUser(conversation.getUserName());
        return user != null ? user.getShowName() : conversation.getUserName();
    }

    /**
     * Keeps the conversations whose peer's name holds the search text.
     */
    private class ConversationFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence text) {
            List<EMConversation> source = allConversations;
            if (source == null) {
                source = new ArrayList<EMConversation>(conversations);
            }
            List<EMConversation> found = new ArrayList<EMConversation>();
            String query = text == null ? "" : text.toString().trim().toLowerCase();
            for (EMConversation conversation : source) {
                String name = nameOf(conversation);
                if (query.length() == 0 || (name != null && name.toLowerCase().contains(query))) {
                    found.add(conversation);
                }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence text, FilterResults results) {
            setNotifyOnChange(false);
            clear();
            addAll((List<EMConversation>) results.values);
            if (text == null || text.length() == 0) {
                allConversations = null;
            }
            notifyDataSetChanged();
        }
    }
}
