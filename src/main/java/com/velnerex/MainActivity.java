/*
 * Runs the app's start-up flow and shows its top-level fragments. initPreferences chooses between
 * the guide on first launch and a delayed start. The guide path reaches initLoggedInState through
 * GuideFragment's last-page click, and the delayed path reaches openMainAfterDelay. Both attach
 * the manager objects to this activity and then restore or reload the user. onLoggedIn sends the
 * launch intent to a chat, a deep-linked page or the main fragment. Deep links that need server
 * data are fetched through pageNavigator, with this activity or a CircleEventHandler as the
 * callback. A chat-server connection listener is registered in initPreferences and removed in
 * onDestroy.
 */
package com.velnerex;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.FrameLayout;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChatManager;
import com.velnerex.api.ConfigManager;
import com.velnerex.api.ImagePickerPresenter;
import com.velnerex.api.MessageCountLoader;
import com.velnerex.api.RestManager;
import com.velnerex.api.SysManager;
import com.velnerex.api.UserActionSender;
import com.velnerex.api.UserManager;
import com.velnerex.api.VersionChecker;
import com.velnerex.applib.controller.AppContext;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseFragment;
import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.fragment.MainFragment;
import com.velnerex.category.JobDetailFragment;
import com.velnerex.category.JobDetailBaseFragment;
import com.velnerex.category.NewsDetailBaseFragment;
import com.velnerex.category.NewsDetailFragment;
import com.velnerex.category.PersonDetailBase;
import com.velnerex.category.PersonDetailFragment;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.resume.edit.UserHomeFragment;
import com.velnerex.protocol.CircleEvents;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.User;
import com.velnerex.util.FaceIconSet;
import com.velnerex.view.ListView.CircleListView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;

import org.apache.commons.codec.binary.Base64;

public class MainActivity extends BaseActivity implements RestManager.ProtocolCallback {
    /**
     * Activity-private preferences from getPreferences, holding first_load, saved and the encoded
     * user.
     */
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor prefsEditor;
    AlertDialog.Builder removeDialog;
    AlertDialog.Builder logoffDialog;
    private boolean removeNotified;
    private boolean removeDialogShown = false;
    public boolean logoffShown = false;
    private boolean logoffNotified;
    /**
     * Read only once, in initPreferences. While it is true, onResume skips loading the message
     * count.
     */
    private boolean firstLoad;
    /**
     * Kept so that onDestroy can unregister the same instance from EMChatManager. It is null when
     * no listener is registered.
     */
    private ConnectionListener connectionListener = null;
    FrameLayout contentContainer;
    Drawable welcomeDrawable;
    MessageCountLoader pushManager;
    FaceIconSet presenter;

    ConfigManager sessionManager;
    RestManager pageNavigator;
    UserActionSender guideManager;
    UserManager loginManager;
    SysManager sysManager;
    ImagePickerPresenter intentHandler;
    VersionChecker syncManager;
    private MainFragment fragment;

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        MobclickAgent.onResume(this);
        MobclickAgent.updateOnlineConfig(this);
        AnalyticsConfig.enableEncrypt(true);
        if (!firstLoad)
            pushManager.loadMessageCount();

        AppContext.getInstance().getNotifier().reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The null check also covers an activity destroyed before initPreferences ran.
        if (connectionListener != null) {
            EMChatManager.getInstance().removeConnectionListener(connectionListener);
            connectionListener = null;
        }
        super.onDestroy();
    }

    /**
     * first_load defaults to true, so a fresh install hands this activity to guideManager. Later
     * starts set the welcome background and call openMainAfterDelay, which MainActivity_ overrides
     * to post a delayed runnable. The connection listener is registered on both branches.
     */
    void initPreferences() {
        prefs = this.getPreferences(MODE_PRIVATE);
        prefsEditor = prefs.edit();
        firstLoad = prefs.getBoolean("first_load", true);
        if (firstLoad) {
            guideManager.sendMainActivity(this);
        } else {
            contentContainer.setBackgroundResource(R.drawable.welcome);
            openMainAfterDelay();
        }

        connectionListener = new ConnectionListener();
        EMChatManager.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * initManagers must run before loginManager is used, since it attaches this activity to every
     * manager.
     */
    void initLoggedInState() {
        com.testin.agent.a_2.a(this);
        initManagers();

        loginManager.setMainActivity(this);
        // When saved is set, the user string is Base64-decoded and read back as a serialized User.
        // An empty string, or any exception while reading, leaves loginedUser null, and login is
        // still called with that null. Without saved, only the friends list is reloaded. The
        // version check runs in both cases.
        if (prefs.getBoolean("saved", false)) {
            String userString = prefs.getString("user", "");
            User loginedUser = null;
            byte[] userBuffer;
            if (!userString.equals("")) {
                userBuffer = Base64.decodeBase64(userString.getBytes());
                ByteArrayInputStream bais = new ByteArrayInputStream(userBuffer);
                try {
                    ObjectInputStream ois = new ObjectInputStream(bais);
                    try {
                        loginedUser = (User) ois.readObject();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } catch (StreamCorruptedException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            loginManager.login(loginedUser);
            loginManager.refreshMainActivity();
        } else
            loginManager.reloadFriends();

        syncManager.checkVersion();
    }

    /**
     * Runs the same steps as the unsaved branch of initLoggedInState: attach the managers, set
     * this activity, reload friends and check the version.
     */
    void openMainAfterDelay() {
        com.testin.agent.a_2.a(this);
        initManagers();
        loginManager.setMainActivity(this);
        loginManager.reloadFriends();

        syncManager.checkVersion();
    }

    public void onLoggedIn() {
        logDebug("onLogin");

        handleIntent();
    }

    /**
     * Checks the fragment extra first, then the data URI, and falls back to the main fragment.
     * Only the name ChatFragment acts on the extra, so any other non-null name shows nothing here.
     */
    private void handleIntent() {
        Uri uri = getIntent().getData();
        User user;
        Intent intent = getIntent();
        String fragmentName = intent.getStringExtra("fragment");
        if (fragmentName != null) {
            if (fragmentName.equals("ChatFragment") && !fragmentName.equals("")) {
                user = new User();
                // userId must be a decimal int string, because Integer.parseInt throws
                // NumberFormatException for a missing or non-numeric value.
                user.setUid(Integer.parseInt(intent
                        .getStringExtra("userId")));
                user.setName(intent.getStringExtra("name"));
                user.setHeadIcon(intent.getStringExtra("headIcon"));
                ChatFragment chatFragment = new ChatFragment();
                chatFragment.setUser(user);
                chatFragment.setChatType(1);
                chatFragment.prepare();
                setReturnToHome(true);
                setCurrentFragment(chatFragment);
            }
        } else if (uri != null) { // 自定义页面启动
            // buffer is only logged, after the chosen branch has run.
            StringBuffer buffer = new StringBuffer()
                    .append("url: " + uri.toString())
                    .append("\nscheme: " + uri.getScheme())
                    .append("\ncid: " + uri.getQueryParameter("cid"));
            // cid must be an int, or the main fragment is shown. nid is checked before jid.
            // For example, cid=0&nid=42 opens the home fragment for nid 42, cid=0&jid=5 fetches
            // through CircleEventHandler, and cid=7 fetches by id 7 with the reply in onSuccess or
            // onFailure.
            if (parseCid(uri.getQueryParameter("cid")) == null) {
                showMainFragment();
            } else if (Integer.parseInt(uri.getQueryParameter("cid")) == 0 && uri.getQueryParameter("nid") != null) {
                UserHomeFragment userHomeFragment = new InjectedUserHomeFragment();
                // nid must be a decimal int, or parseInt throws; jid in the next branch has the
                // same rule.
                userHomeFragment.setUserId(Integer.parseInt(uri.getQueryParameter("nid")));
                userHomeFragment.setParentFragment((BaseFragment) null);
                userHomeFragment.registerBackListener();
                setReturnToHome(true);
                setCurrentFragment(userHomeFragment);
            } else if (Integer.parseInt(uri.getQueryParameter("cid")) == 0 && uri.getQueryParameter("jid") != null) {
                CircleEventHandler circleEventHandler = new CircleEventHandler(this);
                pageNavigator.fetchJobDetail(circleEventHandler, Integer.parseInt(uri.getQueryParameter("jid")));
            } else if (Integer.parseInt(uri.getQueryParameter("cid")) != 0) {
                pageNavigator.fetchShareCircleMessage(this, Integer.parseInt(uri.getQueryParameter("cid")));
            } else if (Integer.parseInt(uri.getQueryParameter("cid")) == 0 && (uri.getQueryParameter("jid") == null || uri.getQueryParameter("nid") == null)) {
                showMainFragment();
            }
            logDebug(buffer.toString());
        } else {
            showMainFragment();
        }
    }

    /**
     * Returns null instead of throwing. A missing parameter also gives null, because
     * Integer.parseInt(null) throws NumberFormatException.
     */
    private static Integer parseCid(String value) {
        try {
            return Integer.valueOf(Integer.parseInt(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Gives each of the eight managers this activity. Both initLoggedInState and
     * openMainAfterDelay call it before loginManager.setMainActivity.
     */
    private void initManagers() {
        pageNavigator.attachActivity(this);
        pushManager.attachActivity(this);
        loginManager.attachActivity((BaseActivity) this);
        sessionManager.attachActivity(this);
        sysManager.attachActivity(this);
        guideManager.attachActivity((BaseActivity) this);
        intentHandler.attachActivity(this);
        syncManager.attachActivity(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 101 is left to super alone. Every other request code hands its data to
        // intentHandler, and the result code is not checked.
        if (101 != requestCode) {
            intentHandler.handleActivityResult(data);
        }
    }

    /**
     * Shows again the fragment stored by showMainFragment, and does nothing before the first
     * showMainFragment call.
     */
    public void showCurrentFragment() {
        if(fragment != null) {
            replaceFragment(fragment);
        }

    }

    public void showMainFragment() {
        logDebug("showMainFragment");
        // Kept in the field so that showCurrentFragment can replace in this same instance later.
        fragment = new AnnotatedMainFragment();
        showFragment(fragment);
    }

    @Override
    public void onSuccess(Protocol protocol) {
        CircleEvents circleEvents = (CircleEvents) protocol;
        CircleEvent circleEvent = circleEvents.getCircleEvents().get(0);
        if (circleEvent.getType() == 1) {
            NewsDetailBaseFragment newsBaseFragment = new NewsDetailFragment();
            newsBaseFragment.bindTitleListener();
            newsBaseFragment.setCircleEvent(circleEvent);
            newsBaseFragment.setListView((CircleListView) null);
            setReturnToHome(true);
            setCurrentFragment(newsBaseFragment);
        } else if (circleEvent.getType() == 2) {
            JobDetailBaseFragment jobDetailFragment = new JobDetailFragment();
            jobDetailFragment.bindTitleListener();
            jobDetailFragment.setCircleEvent(circleEvent);
            jobDetailFragment.setListView((CircleListView) null);
            setReturnToHome(true);
            setCurrentFragment(jobDetailFragment);
        } else if (circleEvent.getType() == 3) {
            PersonDetailBase personDetailBase = new PersonDetailFragment();
            personDetailBase.registerTitleListener();
            personDetailBase.setCircleEvent(circleEvent);
            personDetailBase.setListView((CircleListView) null);
            setReturnToHome(true);
            setCurrentFragment(personDetailBase);
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * 连接监听listener
     */
    public class ConnectionListener implements EMConnectionListener {
        /**
         * If both the group and user syncs are done, a LogoutThread is started. Otherwise a
         * callback is added to AppContext for each sync that is not yet done, and in that branch
         * only, another for an unsynced blacklist. EmptyRunnable is posted to the UI thread in
         * either case.
         */
        @Override
        public void onConnected() {
            boolean groupSyncOK = AppContext.getInstance().isGroupSynced();
            boolean userSyncOK = AppContext.getInstance().isUserSynced();
            if (groupSyncOK && userSyncOK) {
                new LogoutThread(this).start();
            } else {
                if (!groupSyncOK) MainActivity.addUserListener();
                if (!userSyncOK) MainActivity.addGroupListener();
                if (!AppContext.getInstance().isBlacklistSynced()) MainActivity.addBlacklistListener();
            }
            runOnUiThread(new EmptyRunnable(this));
        }

        @Override
        public void onDisconnected(final int error) {
            final String st1 = getResources().getString(R.string.can_not_connect_chat_server_connection);
            final String st2 = getResources().getString(R.string.the_current_network);

            // The error code is passed to ErrorCodeRunnable, and runOnUiThread runs it on the UI
            // thread.
            runOnUiThread(new ErrorCodeRunnable(MainActivity.this, error));
        }
    }

    static void addUserListener() {
        AppContext.getInstance().addListener(new ChatConnectCallback());
    }

    static void addGroupListener() {
        AppContext.getInstance().addListener(new ContactListCallback());
    }

    static void addBlacklistListener() {
        AppContext.getInstance().addListener(new BlacklistCallback());
    }

    /**
     * removeNotified is set even when no dialog appears. The builder is created once and then
     * reused. A finishing activity gets no dialog, and any exception while showing is dropped,
     * which leaves removeDialogShown unchanged.
     */
    final void showRemovedDialog() {
        removeNotified = true;
        String st5 = getResources().getString(R.string.Remove_the_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                if (removeDialog == null) {
                    removeDialog = new AlertDialog.Builder(MainActivity.this);
                }
                removeDialog.setTitle(st5);
                removeDialog.setMessage(R.string.em_user_remove);
                removeDialog.setPositiveButton(R.string.ok, new ConfirmClickListener(this));
                removeDialog.setCancelable(false);
                removeDialog.create().show();
                removeDialogShown = true;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Logs out through loginManager first, so the logout happens even when the activity is
     * finishing and no dialog is shown. The rest follows showRemovedDialog, with logoffShown set
     * only after show succeeds.
     */
    final void showLogoffDialog() {
        loginManager.logout();
        logoffNotified = true;
        String st = getResources().getString(R.string.Logoff_notification);
        if (!MainActivity.this.isFinishing()) {
            try {
                if (logoffDialog == null) {
                    logoffDialog = new AlertDialog.Builder(MainActivity.this);
                }
                logoffDialog.setTitle(st);
                logoffDialog.setMessage(R.string.connect_conflict);
                logoffDialog.setPositiveButton(R.string.ok, new CancelClickListener(this));
                logoffDialog.setCancelable(false);
                logoffDialog.create().show();
                logoffShown = true;
            } catch (Exception e) {
            }
        }
    }

}
