/*
 * Concrete login screen that supplies the services, layout and view bindings LoginFragmentBase
 * needs. onCreate installs a private OnViewChangedNotifier and registers this fragment, and
 * onCreateView inflates the login layout. onViewCreated then fires the notifier, so onViewChanged
 * binds every widget, wires the click listeners and calls setupViews, which starts the automatic
 * login. The countdown is paced at one tick per second through a main-thread handler.
 */
package com.velnerex.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.EditTextWithDel;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserLoginFragment extends LoginFragmentBase implements
        HasViews, OnViewChangedListener {
    /**
     * Notifier holding this fragment's listener registration; it is fired from onViewCreated.
     */
    private final OnViewChangedNotifier lifecycleHelper;
    /**
     * Handler on the main looper, so countdown ticks touch views on the UI thread.
     */
    private Handler handler;
    private View rootView;

    {
        lifecycleHelper = new OnViewChangedNotifier();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * setupServices registers with whichever notifier is current, so it must run between the two
     * replaceNotifier calls. The previous notifier is restored afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(lifecycleHelper);
        setupServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null until onCreateView has stored the root view.
     */
    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * A view from the superclass wins; otherwise the login layout is inflated without being
     * attached to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_login, container,
                    false);
        }
        return rootView;
    }

    /**
     * Needs an attached activity. userSession and protocolService must be set here, because
     * setupViews later reads the stored account and sends a login.
     */
    private void setupServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) this.getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) this.getActivity().getSystemService(
                Activity.WINDOW_SERVICE);
        userSession = UserSessionManager.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged(this);
    }

    /**
     * Every field is assigned before any listener is attached and before setupViews runs, since
     * setupViews uses titleBar and the services. Listeners are attached only to views the layout
     * provides.
     */
    @Override
    public void onViewChanged(HasViews finder) {

        getCodeButton = (TextView) finder.findViewById(R.id.textViewGetCode);
        logoImage = (ImageView) finder.findViewById(R.id.imgloginicon);
        forgetPasswordButton = (TextView) finder.findViewById(R.id.btnforgetpwd);
        passwordInput = (EditTextWithDel) finder
                .findViewById(R.id.editTextPassword);
        titleBar = (TitleBar) finder.findViewById(R.id.titleBar);
        loginButton = (TextView) finder.findViewById(R.id.btnLogin);
        codeInput = (EditTextWithDel) finder.findViewById(R.id.editTextCode);
        containerLayout = (LinearLayout) finder.findViewById(R.id.layoutcontainer);
        codeLayout = (LinearLayout) finder.findViewById(R.id.layoutCode);

        registerButton = (TextView) finder.findViewById(R.id.btnRegister);
        phoneInput = (EditTextWithDel) finder.findViewById(R.id.editTextId);

        if (forgetPasswordButton != null) {
            forgetPasswordButton
                    .setOnClickListener(new ForgetPasswordListener(this));
        }
        {
            View v = finder.findViewById(R.id.textViewAgreement);
            if (v != null) {
                v.setOnClickListener(new AgreementClickListener(this));
            }
        }
        if (loginButton != null) {
            loginButton.setOnClickListener(new LoginClickListener(this));
        }
        if (registerButton != null) {
            registerButton.setOnClickListener(new RegisterClickListener(this));
        }
        if (getCodeButton != null) {
            getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        }
        // Must come last: it registers the back handling through postEvent, sets the title-bar
        // listener and sends the automatic login.
        setupViews();

    }

    /**
     * Posts the next tick one second later instead of recursing; each step in the base class calls
     * back here until the counter reaches zero.
     */
    @Override
    public void startCountdown() {
        handler.postDelayed(new LoginCountdownRunnable(this), 1000L);
    }

    // Runs one step of the base countdown; called from the delayed runnable.
    void countdownStep() {
        super.startCountdown();
    }

}
