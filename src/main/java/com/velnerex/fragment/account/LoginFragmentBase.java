/*
 * Runs the login screen. setupViews first sends an automatic login with the stored phone and
 * password. submitLogin then either logs in or, while the code row is visible, registers with a
 * checked SMS code. Every response comes back to onSuccess or onFailure, which either store the
 * user and session or reveal the form with an error. showResetPasswordView switches the form into
 * code mode, and test or onRightClick switch it back; codeLayout visibility is the only thing that
 * tells the two modes apart.
 */
package com.velnerex.fragment.account;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.api.ProtocolApi;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.e.Predicate;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.User;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.EditTextWithDel;
import com.velnerex.view.common.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

public class LoginFragmentBase extends BaseFragment implements
        RestManager.ProtocolCallback, Predicate,
        BottomBarWith1Button.OnButtonClickListener, TitleBar.OnRightClickListener {

    private String phone;
    private String password;
    /**
     * Set by submitLogin so that only failures after a manual attempt show the error toast; the
     * automatic login at startup fails without a message.
     */
    private boolean loginAttempted;
    LinearLayout codeLayout;
    LinearLayout containerLayout;
    ImageView logoImage;
    TitleBar titleBar;
    /**
     * 输入框
     */
    EditTextWithDel phoneInput;
    EditTextWithDel passwordInput;
    EditTextWithDel codeInput;
    TextView getCodeButton;
    TextView loginButton;
    TextView forgetPasswordButton;
    TextView registerButton;
    /**
     * Seconds left in the get-code countdown; requestSmsCode only sends a request while this is
     * zero.
     */
    int countdownSeconds;
    /**
     * Code written by SmsCodeCallback; in code mode, submitLogin compares the typed code with it.
     */
    String smsCode = "";

    /**
     * On success, the user is written with ObjectOutputStream, Base64-encoded and committed to
     * preferences under "user". An IOException there is only printed, and login still proceeds.
     * The session id is set as both a header and a cookie on the shared API before
     * userSession.login and the main-activity refresh run. A false result goes to showLoginError.
     */
    @Override
    public void onSuccess(Protocol arg0) {
        if (arg0.getResult()) {
            LoginResult loginResult = (LoginResult) arg0;

            User user = loginResult.getUser();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos;
            try {
                oos = new ObjectOutputStream(bos);
                oos.writeObject(user);
                String string = new String(Base64.encodeBase64(bos
                        .toByteArray()));
                preferencesEditor.putString("user", string);
                preferencesEditor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }
            userSession.saveCredentials(phone, password);
            ProtocolApi api = this.protocolService.getApi();
            api.setHeader("sessionid",
                    loginResult.getSessionid());
            api.setCookie("sessionid",
                    loginResult.getSessionid());
            userSession.login(user);
            userSession.refreshMainActivity();
            // 添加到activity中
            addToActivity();
        } else {
            showLoginError();
        }

    }

    /**
     * A failed request is reported the same way as a rejected login.
     */
    @Override
    public void onFailure() {
        showLoginError();
    }

    /**
     * The bottom-bar tap closes this fragment and opens a fresh RegisterFragment without a target,
     * unlike openRegister.
     */
    @Override
    public void onClick(BottomBarWith1Button arg0) {
        closeFragment();
        pushFragment(new RegisterFragment());
    }

    /**
     * Sets this fragment as the registration target, so a successful registration replaces the
     * screen with this login view again.
     */
    void openRegister() {
        AccountLoginFragment fragment = new RegisterFragment();
        fragment.setTargetFragment(this);
        pushFragment(fragment);

    }

    /**
     * Enters code mode: it hides the logo and the forgot and register buttons, shows the back
     * button and the code row, and clears the password so a new one can be typed. While the code
     * row is shown, submitLogin sends a register request instead of a login.
     */
    void showResetPasswordView() {
        hideView(logoImage);
        titleBar.setBackButtonVisible(true);

        passwordInput.setText("");
        passwordInput.setHint("请输入新密码");
        showView(codeLayout);

        makeInvisible(forgetPasswordButton);
        makeInvisible(registerButton);
    }

    void openAgreement() {
        actionSender.sendNickname("用户条款",
                "http://www.portal.example/wx/vip.php?s=/Agreement/index");
    }

    /**
     * Rejects an empty number, and rejects one that both misses the pattern and is not 11
     * characters long. Taps during a running countdown send nothing.
     */
    void requestSmsCode() {
        phone = phoneInput.getText().toString();
        if (phone.equals("")) {
            showToast("请输入手机号");
            return;
        } else if (!Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$")
                .matcher(phone).matches() && phone.length() != 11) {
            showToast("手机号码格式错误");
            return;
        }
        if (countdownSeconds == 0) {
            SmsCodeCallback smsCodeCallback = new SmsCodeCallback(this);
            protocolService.fetchNewUserSmsCode(smsCodeCallback, phone);
            countdownSeconds = 60;
            getCodeButton.setText("请等待" + countdownSeconds + "秒");
            startCountdown();
        }
    }

    /**
     * Runs one tick. The self-call dispatches to UserLoginFragment's override, which schedules the
     * next tick one second later, so starting from 60 the button returns to its idle label after
     * 60 ticks.
     */
    void startCountdown() {
        countdownSeconds--;
        if (countdownSeconds > 0) {
            getCodeButton.setText("请等待" + countdownSeconds + "秒");
            startCountdown();
        } else {
            getCodeButton.setText("获取验证码");
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Called once the views are bound. loadSavedAccount must run before autoLogin, because
     * autoLogin sends whatever values were loaded.
     */
    void setupViews() {
        postEvent(this);
        titleBar.setRightListener(this);
        loadSavedAccount();
        autoLogin();
    }

    private void loadSavedAccount() {
        phone = userSession.getMobile();
        password = userSession.getPassword();
    }

    /**
     * Performs no input check. The response goes through onSuccess or onFailure like a manual
     * login, but failures show no toast because loginAttempted is still false.
     */
    private void autoLogin() {
        protocolService.login(this, phone, PasswordEncoder.encode(password));
    }

    /**
     * phone and password are overwritten from the inputs first, so a later onSuccess saves what
     * was typed. The phone is checked in both modes. Code mode also needs a stored code, a typed
     * password and code, no Chinese characters and an exact match before register is sent.
     */
    void submitLogin() {
        loginAttempted = true;
        refreshActivity();
        password = passwordInput.getText().toString();
        phone = phoneInput.getText().toString();
        String code = codeInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入正确的手机号码");
            return;
        } else if (!Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$")
                .matcher(phone).matches() && phone.length() != 11) {
            showToast("手机号码格式错误");
            return;
        }
        if (codeLayout.isShown()) {
            String smscode = smsCode;
            // In code mode, a null stored code ends the submit with no message.
            if (null == smscode) {
                return;
            }
            showDebugToast("smscode:" + smscode + ";code:" + code);
            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码！");
                return;
            } else if (TextUtils.isEmpty(code)) {
                showToast("请输入验证码！");
                return;
            } else if (StringUtils.containsChinese(password)) {
                showToast("中文字符不能作为密码");
                return;
            } else if (code.equals(smscode)) {
                protocolService.register(this, phone,
                        PasswordEncoder.encode(password));
            } else {
                showToast("验证码不正确！");
            }

        } else {
            // Login mode only requires a non-empty password.
            if (!TextUtils.isEmpty(password)) {

                protocolService.login(this, phone,
                        PasswordEncoder.encode(password));
            } else {
                showToast("请输入密码！");
            }
        }
    }

    /**
     * Makes the form container visible, which matters after a failed automatic login; the toast
     * appears only after a manual attempt.
     */
    private void showLoginError() {
        showView(containerLayout);
        if (loginAttempted)
            showToast("账号或密码错误！");
    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("MainScreen"); // 统计页面，"MainScreen"为页面名称，可自定义
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    /**
     * Leaves code mode if the code row is showing and returns true to report the event as handled;
     * otherwise it changes nothing and returns false. It is registered through postEvent in
     * setupViews.
     */
    @Override
    public boolean test() {
        boolean processed = false;
        if (codeLayout.isShown()) {
            showView(logoImage);
            titleBar.setBackButtonVisible(false);
            hideView(codeLayout);

            showView(forgetPasswordButton);
            showView(registerButton);
            processed = true;
        }
        return processed;
    }

    /**
     * Always restores the plain login layout, whatever the current mode.
     */
    @Override
    public void onRightClick(TitleBar arg0) {
        showView(logoImage);
        arg0.setBackButtonVisible(false);
        hideView(codeLayout);

        showView(forgetPasswordButton);
        showView(registerButton);
    }
}
