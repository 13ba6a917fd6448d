package com.velnerex.api;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.velnerex.base.BaseActivity;
import com.velnerex.protocol.object.User;

/**
 * Signs the logged-in user in to the chat service, under the user's id, so that friends can chat;
 * clear signs out again.
 */
public class FriendManager {
    BaseActivity activity;

    public void setContext(BaseActivity activity) {
        this.activity = activity;
    }

    public void syncFriends(User user, String password) {
        EMChatManager.getInstance().login(String.valueOf(user.getUid()), password, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                Log.v(FriendManager.class.getName(), "chat login failed: " + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    public void clear() {
        EMChatManager.getInstance().logout();
    }
}
