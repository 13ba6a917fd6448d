/*
 * Drives phone registration. requestSmsCode checks the number, asks the server for a code and
 * starts a 60-second countdown on the get-code button, and AccountSmsCodeCallback stores the
 * returned code in smsCode. submitRegister checks the inputs, compares the typed code with smsCode
 * and sends the register request with this fragment as the callback. onSuccess then installs the
 * session id, logs the user in and replaces the screen with targetFragment. The view fields are
 * bound by RegisterFragment before any of these methods run.
 */
package com.velnerex.fragment.account;

import android.text.TextUtils;
import android.widget.TextView;

import com.velnerex.api.ProtocolApi;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.Protocol;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.EditTextWithDel;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Pattern;

public class AccountLoginFragment extends BaseFragment implements
        RestManager.ProtocolCallback {

    /**
     * 输入框
     */
    EditTextWithDel phoneInput;
    EditTextWithDel passwordInput;
    EditTextWithDel codeInput;
    TextView getCodeButton;
    /**
     * Seconds left before another code may be requested; zero means idle, and requestSmsCode only
     * sends a request while it is zero.
     */
    int countdownSeconds;
    private String phone;
    /**
     * Fragment shown after a successful registration; it stays null unless setTargetFragment was
     * called.
     */
    private BaseFragment targetFragment;
    private String password;
    /**
     * Code returned by the server through AccountSmsCodeCallback; submitRegister compares the
     * typed code against it.
     */
    String smsCode = "";


    /**
     * The register response is cast to LoginResult. The session id is set as both a header and a
     * cookie on the shared API before userSession.login runs. New users then trigger
     * requestUserInfo, and others trigger a main-activity refresh. The credentials saved here hold
     * the raw field text, not the encoded password that was sent.
     */
    @Override
    public void onSuccess(Protocol arg0) {
        if (arg0.getResult()) {
            LoginResult loginResult = (LoginResult) arg0;
            userSession.saveCredentials(phone, password);
            showDebugToast("登录成功,用户id:" + arg0.getUid());
            ProtocolApi api = this.protocolService.getApi();
            api.setHeader("sessionid",
                    loginResult.getSessionid());
            api.setCookie("sessionid",
                    loginResult.getSessionid());
            userSession.login(loginResult.getUser());
            if (loginResult.isNewUser()) {
                userSession.requestUserInfo();
            } else {
                userSession.refreshMainActivity();
            }
            addToActivity();
            getBaseActivity().replaceFragment(targetFragment);
        } else {
            showToast("登录失败");
        }

    }

    /**
     * Network failures are ignored, and no message is shown.
     */
    @Override
    public void onFailure() {
    }

    /**
     * LoginFragmentBase.openRegister passes the login fragment itself, so a successful
     * registration returns to it.
     */
    public void setTargetFragment(BaseFragment target) {
        targetFragment = target;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Prefills the phone field with the stored mobile number; expects getMobile to return a
     * non-null string.
     */
    void fillSavedPhone() {
        if (userSession.getMobile().length() > 0) {
            phoneInput.setText(userSession.getMobile());
        }
    }

    void requestSmsCode() {
        phone = phoneInput.getText().toString();
        // An empty number is rejected first. The format check rejects only input that both misses
        // the pattern and is not 11 characters long, so a 10-digit string that misses the pattern
        // is refused.
        if (phone.equals("")) {
            showToast("请输入手机号");
            return;
        } else if (!Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[01236789]))\\d{8}$")
                .matcher(phone).matches() && phone.length() != 11) {
            showToast("手机号码格式错误");
            return;
        }
        // Taps during a running countdown send nothing. Otherwise the request goes out, the
        // counter is set to 60 and the label shows 60 before the first tick.
        if (countdownSeconds == 0) {
            AccountSmsCodeCallback smsCodeCallback = new AccountSmsCodeCallback(this);
            protocolService.fetchNewUserSmsCode(smsCodeCallback, phone);
            countdownSeconds = 60;
            getCodeButton.setText("请等待" + countdownSeconds + "秒");
            startCountdown();
        }
    }

    /**
     * Checks run in this order: phone, then (only when a stored code exists) password, typed code,
     * match with smsCode, and the no-Chinese-characters rule last. Each failure shows a toast and
     * stops. If smsCode is null, nothing is sent and no message is shown.
     */
    void submitRegister() {
        refreshActivity();
        password = passwordInput.getText().toString();
        logMessage("password-----> ******");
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
        String smscode = smsCode;
        if (null != smscode) {
            showDebugToast("smscode:" + smscode + ";code:" + code);

            if (TextUtils.isEmpty(password)) {
                showToast("请输入密码！");
                return;
            } else if (TextUtils.isEmpty(code)) {

                showToast("请输入验证码！");
                return;
            } else if (code.equals(smscode)) {
                if (StringUtils.containsChinese(password)) {
                    showToast("中文字符不能作为密码");
                    return;
                }

                // The password is encoded with PasswordEncoder before sending, and the response
                // arrives in onSuccess.
                protocolService.register(this, phone,
                        PasswordEncoder.encode(password));
            } else {
                showToast("验证码不正确！");
            }
        }
    }

    /**
     * Passes a title and the terms page address to actionSender.
     */
    void openAgreement() {
        actionSender.sendNickname("用户条款",
                "http://www.portal.example/wx/vip.php?s=/Agreement/index");
    }


    /**
     * Runs one tick: it decrements the counter and relabels the button. The self-call is virtual,
     * so in RegisterFragment it schedules the next tick a second later instead of recursing.
     * Starting from 60, the label returns to the idle text after 60 ticks.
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
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("MainScreen"); // 统计页面，"MainScreen"为页面名称，可自定义
    }

    /**
     * Ends the page tracking started in onResume; both calls must stay paired and use the same
     * page name.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

}
