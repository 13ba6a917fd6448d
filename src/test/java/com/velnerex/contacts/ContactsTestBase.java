package com.velnerex.contacts;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.IboleApiClient;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.object.Message;
import com.velnerex.protocol.object.User;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.view.itemView.EditItemView;
import com.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Accounts on the server stand-in and the ways the contacts tests reach the app's screens. */
public abstract class ContactsTestBase extends AppTestBase {
    static final String PASSWORD = "secret1";

    @Before
    public void freshContacts() {
        PhoneContacts.rows = null;
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    /** A registered account with its own logged-in client. */
    static class Member {
        final IboleApiClient api = new IboleApiClient(RuntimeEnvironment.getApplication());
        final String mobile;
        final int uid;

        Member(String mobile, String name) {
            this.mobile = mobile;
            api.fetchNewUserSmsCode(mobile);
            LoginResult result = api.register(mobile, PasswordEncoder.encode(PASSWORD));
            api.setHeader("sessionid", result.getSessionid());
            api.setCookie("sessionid", result.getSessionid());
            uid = result.getUser().getUid();
            api.updateUserInfo(uid, name, "Acme", 1, "dev", "北京", 3, 1, "", 1);
        }

        /** Asks the other to be friends; the other accepts. */
        void befriend(Member other) {
            api.makeFriendsForSearch(uid, other.uid, 1);
            for (Message message : other.requests()) {
                if (message.getUser().getUid() == uid) other.api.acceptFriendRequest(other.uid, message.getMsgid());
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
            for (User user : api.fetchUserList(uid).getUsers()) names.add(user.getName());
            return names;
        }
    }

    /** The phone's contacts as the contacts provider serves them; no address book while rows is null. */
    public static class PhoneContacts extends ContentProvider {
        static String[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (rows == null) return null;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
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

    /** A visible fragment of the type among the activity's fragments. */
    static <T extends Fragment> T shownFragment(MainActivity_ activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** A main tab's page fragment. */
    static <T extends Fragment> T page(MainActivity_ activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            List<Fragment> children = fragment == null ? null : fragment.getChildFragmentManager().getFragments();
            for (Fragment child : children == null ? new ArrayList<Fragment>() : children) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not found");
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

    /** Opens the contacts tab and returns its list. */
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
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = new Intent(started.intent).putExtra("result", text);
        ShadowActivity scanner = shadowOf(Robolectric.buildActivity(CaptureActivity.class, intent).create().get());
        shadowOf(activity).receiveResult(started.intent, scanner.getResultCode(), scanner.getResultIntent());
        settle();
    }

    /** A chat message from one uid to another through the chat stand-in. */
    static void chat(int from, int to, String text) {
        EMCallBack none = new EMCallBack() {
            public void onSuccess() {}
            public void onError(int code, String error) {}
            public void onProgress(int progress, String status) {}
        };
        EMChatManager manager = EMChatManager.getInstance();
        manager.login(from + "", "", none);
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(text));
        message.setReceipt(to + "");
        manager.sendMessage(message, none);
        manager.logout();
    }
}
