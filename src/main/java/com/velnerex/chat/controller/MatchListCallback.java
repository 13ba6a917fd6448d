/*
 * Handles the reply to the new-friends fetch that onRefresh starts when the cache is empty. It
 * completes the pull view first, whatever the result. On success it replaces the fragment's users
 * list with the returned list and refreshes the adapter. An empty or missing list instead shows
 * two debug toasts, and when the reply's update count is 0 it asks whether to match contacts.
 */
package com.velnerex.chat.controller;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserList;
import com.velnerex.protocol.object.User;

import java.util.ArrayList;

class MatchListCallback extends RestManager.DefaultProtocolCallback {
    private final PullToRefreshBase refreshView;
    final ContactsMatchListFragment fragment;

    MatchListCallback(ContactsMatchListFragment contactsMatchListFragment, PullToRefreshBase refreshView) {
        fragment = contactsMatchListFragment;
        this.refreshView = refreshView;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        refreshView.onRefreshComplete();
        if (protocol.getResult()) {
            UserList userList = (UserList) protocol;
            ArrayList<User> userArrayList = userList.getUsers();
            if (userArrayList != null && userArrayList.size() > 0) {
                // The list object is replaced rather than filled; this works because the adapter
                // reads fragment.users on each call.
                fragment.users = userArrayList;
                fragment.listView.refreshAdapter();
            } else {
                fragment.showDebugToast("通信录好友目前还没有匹配的系统用户，\n" +
                        "你可以把APP推荐给朋友来拓宽人脉哦。");
                fragment.showDebugToast(protocol.getInfo());
                if (userList.getUpdatecount() == 0)
                    fragment.showMatchAsk();
            }

        }
    }
}
