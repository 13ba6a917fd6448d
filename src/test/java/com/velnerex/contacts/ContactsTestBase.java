package com.velnerex.contacts;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.IboleApiClient;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.object.Message;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.itemView.EditItemView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Accounts on the server stand-in and the ways the contacts tests reach the app's screens. */
public abstract class ContactsTestBase extends AppTestBase {
    static final String PASSWORD = "secret1";

    @Before
    public void forgetContacts() {
        // The contacts list keeps its users in a static cache across launches.
        ContactsListView.clearCache();
    }

    /** A registered account with its own logged-in client. */
    static class Member {
        final IboleApiClient api = new IboleApiClient(RuntimeEnvironment.getApplication());
        final String mobile;
        final int uid;

        Member(String mobile, String name) {
            this.mobile = mobile;
            api.fetchNewUserSmsCode(mobile);
            LoginResult result = api.login(mobile, PasswordEncoder.encode(PASSWORD));
            api.saveCredentials("sessionid", result.getSessionid());
            api.clearCredentials("sessionid", result.getSessionid());
            uid = result.getUser().getUid();
            api.submitPublishRequest(uid, name, "Acme", 1, "dev", "北京", 3, 1, "", 1);
        }

        /** Asks the other to be friends; the other accepts. */
        void befriend(Member other) {
            api.submitIntRequest(uid, other.uid, 1);
            for (Message message : other.requests()) {
                if (message.getUser().getUid() == uid) other.api.submitRequestN(other.uid, message.getMsgid());
            }
        }

        /** The friend requests waiting for this member. */
        List<Message> requests() {
            List<Message> found = new ArrayList<>();
            for (Message message : api.fetchMessages(uid, "").getMsgEvents()) {
                if (message.getType() == 1 && message.getState() == 0) found.add(message);
            }
            return found;
        }

        List<String> friendNames() {
            List<String> names = new ArrayList<>();
            for (com.velnerex.protocol.object.User user : api.fetchUserList(uid).getUsers()) names.add(user.getName());
            return names;
        }
    }

    static MainActivity_ launchAs(Member member) {
        return launchLoggedIn(member.mobile, PASSWORD);
    }

    static View root(MainActivity_ activity) {
        return activity.getWindow().getDecorView();
    }

    /** The fragment the activity last pushed. */
    static BaseFragment current(MainActivity_ activity) {
        return (BaseFragment) field(BaseActivity.class, "currentFragment", activity);
    }

    /** The content of the popup the fragment (or activity) last showed. */
    static View popup(Object owner) {
        if (!popupShown(owner)) throw new AssertionError("no popup shown");
        return popupWindow(owner).getContentView();
    }

    static boolean popupShown(Object owner) {
        return popupWindow(owner) != null && popupWindow(owner).isShowing();
    }

    private static PopupWindow popupWindow(Object owner) {
        Class<?> type = owner instanceof BaseActivity ? BaseActivity.class : BaseFragment.class;
        return (PopupWindow) field(type, "popupWindow", owner);
    }

    private static Object field(Class<?> type, String name, Object owner) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the contacts tab and returns the contacts fragment's view. */
    static View openContacts(MainActivity_ activity) {
        root(activity).findViewById(R.id.btnContacts).performClick();
        settle();
        return root(activity).findViewById(R.id.contactsListView);
    }

    /** From the contacts tab, the add-friend menu, then one of its rows. */
    static BaseFragment openAddMenuRow(MainActivity_ activity, int row) {
        openContacts(activity);
        root(activity).findViewById(R.id.btnTitleRight).performClick();
        settle();
        current(activity).getView().findViewById(row).performClick();
        settle();
        return current(activity);
    }

    static void type(Fragment fragment, int id, String text) {
        ((EditItemView) fragment.getView().findViewById(id)).setContent(text);
    }

    /** Clicks the button inside a one-button bar. */
    static void clickBar(View parent, int id) {
        parent.findViewById(id).findViewById(R.id.button).performClick();
        settle();
    }

    /** Runs the scanner the app started, as if it read the text, and hands its result back. */
    static void scan(MainActivity_ activity, String text) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started =
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        android.content.Intent intent = new android.content.Intent(started.intent).putExtra("result", text);
        com.zxing.activity.CaptureActivity scanner =
                org.robolectric.Robolectric.buildActivity(com.zxing.activity.CaptureActivity.class, intent).create().get();
        org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(scanner);
        org.robolectric.Shadows.shadowOf(activity).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
        settle();
    }

    /** The phone's contacts as the contacts provider serves them; none while rows is null. */
    public static class PhoneContacts extends android.content.ContentProvider {
        static String[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                             String[] selectionArgs, String sortOrder) {
            if (rows == null) return null;
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (String[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Before
    public void registerPhoneContacts() {
        org.robolectric.Robolectric.setupContentProvider(PhoneContacts.class, android.provider.ContactsContract.AUTHORITY);
    }

    /** A main tab's page fragment. */
    static <T extends Fragment> T page(MainActivity_ activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment == null) continue;
            List<Fragment> children = fragment.getChildFragmentManager().getFragments();
            for (Fragment child : children == null ? new ArrayList<Fragment>() : children) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not found");
    }

    /** A visible fragment of the type among the activity's fragments. */
    static <T extends Fragment> T shownFragment(MainActivity_ activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** A chat message from one uid to another through the chat stand-in. */
    static void chat(int from, int to, String text) {
        com.easemob.EMCallBack none = new com.easemob.EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) {}
            public void onProgress(int progress, String status) {}
        };
        com.easemob.chat.EMChatManager manager = com.easemob.chat.EMChatManager.getInstance();
        manager.login(from + "", "", none);
        com.easemob.chat.EMMessage message = com.easemob.chat.EMMessage.createSendMessage(com.easemob.chat.EMMessage.Type.TXT);
        message.addBody(new com.easemob.chat.TextMessageBody(text));
        message.setReceipt(to + "");
        manager.sendMessage(message, none);
        manager.logout();
    }
}
