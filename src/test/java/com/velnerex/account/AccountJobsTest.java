package com.velnerex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMError;
import com.easemob.chat.EMChatManager;
import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.IboleApiClient;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.fragment.ContactsUploadFragment;
import com.velnerex.fragment.MainFragment;
import com.velnerex.fragment.account.RegisterFragment;
import com.velnerex.fragment.account.UserLoginFragment;
import com.velnerex.fragment2.WebViewFragment;
import com.velnerex.main.profile.SettingsFragment;
import com.velnerex.protocol.object.User;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.view.common.EditTextWithDel;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.concurrent.TimeUnit;

/** Register, log in, stay logged in, log out and the version check, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    @Test
    public void registerCountsDownCreatesTheAccountAndGoesOnToTheMainTabs() {
        MainActivity_ activity = launchToLogin();
        shown(activity, UserLoginFragment.class).getView().findViewById(R.id.btnRegister).performClick();
        settle();
        View register = shown(activity, RegisterFragment.class).getView();
        input(register, R.id.editTextId, "13700000001");
        TextView getCode = (TextView) register.findViewById(R.id.textViewGetCode);
        getCode.performClick();
        assertEquals("请等待60秒", getCode.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("请等待59秒", getCode.getText().toString());
        settle();
        input(register, R.id.editTextCode, server.smsCodeFor("13700000001"));
        input(register, R.id.editTextPassword, "secret1");
        register.findViewById(R.id.btnRegister).performClick();
        settle();

        View contacts = shown(activity, ContactsUploadFragment.class).getView();
        contacts.findViewById(R.id.btnLeft).performClick();
        settle();
        shown(activity, MainFragment.class);
        assertTrue(new IboleApiClient(app())
                .login("13700000001", PasswordEncoder.encode("secret1")).getResult());
    }

    @Test
    public void registerRefusesMissingOrWrongFields() {
        MainActivity_ activity = launchToLogin();
        shown(activity, UserLoginFragment.class).getView().findViewById(R.id.btnRegister).performClick();
        settle();
        View register = shown(activity, RegisterFragment.class).getView();
        View submit = register.findViewById(R.id.btnRegister);

        register.findViewById(R.id.textViewGetCode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        submit.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        input(register, R.id.editTextId, "1370000");
        submit.performClick();
        assertEquals("手机号码格式错误", ShadowToast.getTextOfLatestToast());

        input(register, R.id.editTextId, "13700000011");
        register.findViewById(R.id.textViewGetCode).performClick();
        settle();
        submit.performClick();
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        input(register, R.id.editTextPassword, "secret1");
        submit.performClick();
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        input(register, R.id.editTextCode, "x" + server.smsCodeFor("13700000011"));
        submit.performClick();
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
        input(register, R.id.editTextCode, server.smsCodeFor("13700000011"));
        input(register, R.id.editTextPassword, "密码1");
        submit.performClick();
        assertEquals("中文字符不能作为密码", ShadowToast.getTextOfLatestToast());
        settle();
        register.findViewById(R.id.textViewAgreement).performClick();
        settle();
        activity.onBackPressed();
        settle();
        shown(activity, RegisterFragment.class);
        assertFalse(mainPrefs().getBoolean("saved", false));
    }

    @Test
    public void loginStoresUserAndSessionSetsPushAliasAndLogsInToChat() throws Exception {
        int uid = registerAccount("13700000002", "secret1");
        launchLoggedIn("13700000002", "secret1");

        assertTrue(mainPrefs().getBoolean("saved", false));
        assertEquals("13700000002", mainPrefs().getString("mobile", ""));
        assertEquals(uid, storedUser().getUid());
        String session = RequestDispatcher.getInstance(app()).getApi().getHeader("sessionid");
        assertTrue(session.length() > 0);
        assertEquals(String.valueOf(uid), JPushInterface.getAlias(app()));
        assertEquals(String.valueOf(uid), EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void loginScreenRefusesEmptyOrWrongPasswordAndWrongCode() {
        registerAccount("13700000003", "secret1");
        MainActivity_ activity = launchToLogin();
        View login = shown(activity, UserLoginFragment.class).getView();
        input(login, R.id.editTextId, "13700000003");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入密码！", ShadowToast.getTextOfLatestToast());
        input(login, R.id.editTextPassword, "wrong1");
        login.findViewById(R.id.btnLogin).performClick();
        settle();
        assertEquals("账号或密码错误！", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.btnforgetpwd).performClick();
        login.findViewById(R.id.textViewGetCode).performClick();
        settle();
        input(login, R.id.editTextCode, "x" + server.smsCodeFor("13700000003"));
        input(login, R.id.editTextPassword, "newpass1");
        login.findViewById(R.id.btnLogin).performClick();
        settle();
        assertEquals("验证码不正确！", ShadowToast.getTextOfLatestToast());
        shown(activity, UserLoginFragment.class);
        assertFalse(mainPrefs().getBoolean("saved", false));
    }

    @Test
    public void loginWithSmsCodeSetsTheNewPasswordAndShowsTheMainTabs() {
        registerAccount("13700000004", "secret1");
        MainActivity_ activity = launchToLogin();
        View login = shown(activity, UserLoginFragment.class).getView();
        login.findViewById(R.id.btnforgetpwd).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.layoutCode).getVisibility());
        input(login, R.id.editTextId, "13700000004");
        TextView getCode = (TextView) login.findViewById(R.id.textViewGetCode);
        getCode.performClick();
        assertEquals("请等待60秒", getCode.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("请等待59秒", getCode.getText().toString());
        settle();
        input(login, R.id.editTextCode, server.smsCodeFor("13700000004"));
        input(login, R.id.editTextPassword, "newpass1");
        login.findViewById(R.id.btnLogin).performClick();
        settle();

        shown(activity, MainFragment.class);
        assertTrue(new IboleApiClient(app())
                .login("13700000004", PasswordEncoder.encode("newpass1")).getResult());
    }

    @Test
    public void passwordFieldHidesWhatIsTypedInReadableText() {
        View login = shown(launchToLogin(), UserLoginFragment.class).getView();
        EditText password = (EditText) login.findViewById(R.id.editTextPassword).findViewById(R.id.edittext);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
        assertTrue(password.getTextSize() > 0);
    }

    @Test
    public void agreementLinkOpensItsWebPage() {
        MainActivity_ activity = launchToLogin();
        shown(activity, UserLoginFragment.class).getView().findViewById(R.id.textViewAgreement).performClick();
        settle();
        WebViewFragment page = shown(activity, WebViewFragment.class);
        WebView web = findWebView(page.getView());
        assertEquals("http://www.portal.example/wx/vip.php?s=/Agreement/index", shadowOf(web).getLastLoadedUrl());

        activity.onBackPressed();
        settle();
        assertFalse(page.isAdded());
    }

    @Test
    public void laterLaunchWithSavedUserRestoresItAndLogsInToPushAndChat() {
        int uid = registerAccount("13700000005", "secret1");
        launchLoggedIn("13700000005", "secret1");
        EMChatManager.getInstance().logout();
        JPushInterface.setAlias(app(), "", null);

        MainActivity_ activity = launch();
        shown(activity, MainFragment.class);
        assertEquals(uid, UserSessionManager.getInstance(app()).getUser().getUid());
        assertEquals(String.valueOf(uid), JPushInterface.getAlias(app()));
        assertEquals(String.valueOf(uid), EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void logoutFromSettingsClearsTheSavedUserAndShowsLogin() {
        registerAccount("13700000006", "secret1");
        MainActivity_ activity = launchLoggedIn("13700000006", "secret1");
        openSettings(activity).findViewById(R.id.btnLogout).performClick();
        settle();

        shown(activity, UserLoginFragment.class);
        assertFalse(mainPrefs().getBoolean("saved", true));
        assertEquals("", mainPrefs().getString("user", null));
        assertEquals("", JPushInterface.getAlias(app()));
        assertNull(EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void chatAccountRemovedShowsItsDialogThenLogin() {
        registerAccount("13700000007", "secret1");
        MainActivity_ activity = launchLoggedIn("13700000007", "secret1");
        activity.new ConnectionListener().onDisconnected(EMError.USER_REMOVED);
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView())
                .contains(activity.getString(R.string.em_user_remove)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        shown(activity, UserLoginFragment.class);
        assertFalse(mainPrefs().getBoolean("saved", true));
    }

    @Test
    public void chatLoggedInElsewhereLogsOutAndShowsItsDialogThenLogin() {
        registerAccount("13700000008", "secret1");
        MainActivity_ activity = launchLoggedIn("13700000008", "secret1");
        activity.new ConnectionListener().onDisconnected(EMError.CONNECTION_CONFLICT);
        settle();
        assertFalse(mainPrefs().getBoolean("saved", true));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView())
                .contains(activity.getString(R.string.connect_conflict)));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        shown(activity, UserLoginFragment.class);
    }

    @Test
    public void checkVersionSaysCurrentThenOffersANewerServerVersion() {
        registerAccount("13700000009", "secret1");
        MainActivity_ activity = launchLoggedIn("13700000009", "secret1");
        View settings = openSettings(activity);
        settings.findViewById(R.id.btnCheckVersion).performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("已经是最新版本"));

        server.publishVersion("1.1");
        try {
            settings.findViewById(R.id.btnCheckVersion).performClick();
            settle();
        } finally {
            server.publishVersion("1.0");
        }
        View pop = shadowOf(app()).getLatestPopupWindow().getContentView();
        assertTrue(visibleTexts(pop).contains("发现新版本：1.1"));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A later launch without a saved user: the login screen. */
    private static MainActivity_ launchToLogin() {
        mainPrefs().edit().putBoolean("first_load", false).commit();
        return launch();
    }

    private static void input(View root, int id, String text) {
        ((EditTextWithDel) root.findViewById(id)).setText(text);
    }

    /** The "about me" tab, then its settings button. */
    private static View openSettings(MainActivity_ activity) {
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.btnAboutMe).performClick();
        settle();
        root.findViewById(R.id.btnSetting).performClick();
        settle();
        return shown(activity, SettingsFragment.class).getView();
    }

    private static User storedUser() throws Exception {
        byte[] bytes = Base64.decodeBase64(mainPrefs().getString("user", "").getBytes());
        return (User) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Fragment> T shown(MainActivity_ activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown; fragments: "
                + activity.getSupportFragmentManager().getFragments());
    }
}
