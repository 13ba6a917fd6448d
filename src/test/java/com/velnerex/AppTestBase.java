package com.velnerex;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnerex.api.IboleApiClient;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.object.Message;
import com.velnerex.server.IboleServer;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.EditTextWithDel;

import org.apache.commons.codec.binary.Base64;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the server stand-in once, points the app at it, and launches the app from
 * its launcher activity as the manifest declares it.
 */
public abstract class AppTestBase {
    protected static IboleServer server;

    /**
     * One server for the whole run: the app's singletons keep the address they were built with,
     * so it must outlive each test class.
     */
    @BeforeClass
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            server = new IboleServer(0);
            server.start();
        }
        System.setProperty("velnerex.server", server.getBaseUrl());
    }

    /** The friends list is cached statically, as the app keeps it until logout. */
    @Before
    public void clearFriendsCache() {
        ContactsListView.clearCache();
    }

    /** The preferences that MainActivity_ and its fragments read. */
    protected static SharedPreferences mainPrefs() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("MainActivity_", Context.MODE_PRIVATE);
    }

    protected static MainActivity_ launch() {
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        settle();
        return controller.get();
    }

    /**
     * Creates an account on the server as the register screen does (SMS code, then adduser with
     * the password as the app encodes it). Returns the new user's uid.
     */
    protected static int registerAccount(String mobile, String password) {
        IboleApiClient api = new IboleApiClient(RuntimeEnvironment.getApplication());
        api.fetchNewUserSmsCode(mobile);
        LoginResult result = api.register(mobile, PasswordEncoder.encode(password));
        if (!result.getResult()) {
            throw new AssertionError(result.getInfo());
        }
        return result.getUser().getUid();
    }

    /** A client of the app's own API, logged in as the given account (for what others do meanwhile). */
    protected static IboleApiClient clientOf(String mobile, String password) {
        IboleApiClient api = new IboleApiClient(RuntimeEnvironment.getApplication());
        String session = api.login(mobile, PasswordEncoder.encode(password)).getSessionid();
        api.setHeader("sessionid", session);
        api.setCookie("sessionid", session);
        return api;
    }

    /** The first account asks, the second accepts: they are friends on the server. */
    protected static void befriend(int first, IboleApiClient firstApi, int second, IboleApiClient secondApi) {
        firstApi.makeFriendsForSearch(first, second, 0);
        for (Message message : secondApi.fetchMessages(second, "").getMsgEvents()) {
            if (message.getType() == 1 && message.getUser().getUid() == first) {
                secondApi.acceptFriendRequest(second, message.getMsgid());
            }
        }
    }

    /**
     * The preferences that a login through the login screen leaves for the account (a later launch
     * starts from them).
     */
    protected static void saveLogin(String mobile, String password) {
        LoginResult result = new IboleApiClient(RuntimeEnvironment.getApplication())
                .register(mobile, PasswordEncoder.encode(password));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            new ObjectOutputStream(bytes).writeObject(result.getUser());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        mainPrefs().edit().putBoolean("first_load", false).putBoolean("saved", true)
                .putString("mobile", mobile).putString("password", password)
                .putString("user", new String(Base64.encodeBase64(bytes.toByteArray()))).commit();
    }

    /** A later launch, logged in through the login screen with the given account. */
    protected static MainActivity_ launchLoggedIn(String mobile, String password) {
        mainPrefs().edit().putBoolean("first_load", false).commit();
        MainActivity_ activity = launch();
        View root = activity.getWindow().getDecorView();
        ((EditTextWithDel) root.findViewById(R.id.editTextId)).setText(mobile);
        ((EditTextWithDel) root.findViewById(R.id.editTextPassword)).setText(password);
        root.findViewById(R.id.btnLogin).performClick();
        settle();
        return activity;
    }

    /** Runs the main looper, waiting for background work (requests) to answer on it. */
    protected static void settle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Texts of the visible TextViews under a view. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
