package com.velnerex.chat;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;

import java.util.ArrayList;
import java.util.List;

/** Accounts, friendships and chat messages made ready for the chat tests. */
public abstract class ChatTestBase extends AppTestBase {
    static final String PASSWORD = "secret1";

    static final EMCallBack NO_CALLBACK = new EMCallBack() {
        public void onSuccess() {}
        public void onError(int code, String error) {}
        public void onProgress(int progress, String status) {}
    };

    /** A registered account with this name; returns its uid. */
    static int account(String mobile, String name) {
        int uid = registerAccount(mobile, PASSWORD);
        clientOf(mobile, PASSWORD).updateUserInfo(uid, name, "", 0, "", "", 0, 0, "", 0);
        return uid;
    }

    /** first asks second to be friends, and second accepts. */
    static void befriend(String firstMobile, int firstUid, String secondMobile, int secondUid) {
        befriend(firstUid, clientOf(firstMobile, PASSWORD), secondUid, clientOf(secondMobile, PASSWORD));
    }

    /** Sends a text message from one uid to another through the chat stand-in. */
    static void chatAs(int from, int to, String text) {
        EMChatManager chat = EMChatManager.getInstance();
        String current = chat.getCurrentUser();
        chat.login(from + "", "", NO_CALLBACK);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(to + "");
        chat.sendMessage(message, NO_CALLBACK);
        chat.logout();
        if (current != null) {
            chat.login(current, "", NO_CALLBACK);
        }
        try {
            Thread.sleep(5); // distinct message times
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = listIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row showing this name in the contacts list under root. */
    static void tapContact(View root, String name) {
        ListView list = listIn(root.findViewById(R.id.contactsListView));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError(name + " not among the contacts " + visibleTexts(list));
    }

    /** The last visible fragment of this type, also among the fragments' children. */
    static <T extends Fragment> T shown(MainActivity_ activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError(type.getSimpleName() + " not shown; fragments: "
                    + activity.getSupportFragmentManager().getFragments());
        }
        return found;
    }

    static boolean shownAny(MainActivity_ activity, Class<? extends Fragment> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type) != null;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        T found = null;
        for (Fragment fragment : fragments == null ? new ArrayList<Fragment>() : fragments) {
            if (fragment == null || !fragment.isVisible()) {
                continue;
            }
            if (type.isInstance(fragment)) {
                found = type.cast(fragment);
            }
            T child = find(fragment.getChildFragmentManager().getFragments(), type);
            if (child != null) {
                found = child;
            }
        }
        return found;
    }
}
