/*
 * Concrete registration screen that supplies the services, layout and view bindings
 * AccountLoginFragment relies on. onCreate installs a private OnViewChangedNotifier and registers
 * this fragment with it, and onCreateView inflates the layout. onViewCreated then fires the
 * notifier, so onViewChanged binds the fields, attaches the click listeners and prefills the
 * phone. It also turns the base countdown into a one-second timer on the main thread.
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
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.EditTextWithDel;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterFragment extends AccountLoginFragment implements
        HasViews, OnViewChangedListener {
    /**
     * Notifier that holds this fragment's listener registration; it is fired once the view exists.
     */
    private final OnViewChangedNotifier lifecycleHelper;
    /**
     * Handler on the main looper, so countdown ticks update the button text on the UI thread.
     */
    private Handler handler;
    private View rootView;

    {
        lifecycleHelper = new OnViewChangedNotifier();
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The registration inside setupServices attaches to whichever notifier is current, so it must
     * run while lifecycleHelper is installed. The previous notifier is restored afterwards, so
     * other classes are unaffected.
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
     * Returns null before onCreateView has produced a view, which is why onViewChanged null-checks
     * what it finds.
     */
    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    /**
     * A view supplied by the superclass takes precedence. Otherwise the registration layout is
     * inflated without being attached to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_account_register, container,
                    false);
        }
        return rootView;
    }

    /**
     * Needs an attached activity, because every lookup goes through getActivity().
     */
    private void setupServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) this.getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) this.getActivity().getSystemService(
                Activity.WINDOW_SERVICE);
        configManager = DataManager.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
    }

    /**
     * Firing the notifier here, after the view exists, is what triggers onViewChanged.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged(this);
    }

    /**
     * Binds the input fields and the get-code button, and attaches the submit, get-code and
     * agreement listeners, skipping any view the layout lacks. fillSavedPhone runs last because it
     * needs phoneInput bound.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        phoneInput = (EditTextWithDel) finder.findViewById(R.id.editTextId);
        codeInput = (EditTextWithDel) finder.findViewById(R.id.editTextCode);
        getCodeButton = (TextView) finder.findViewById(R.id.textViewGetCode);

        passwordInput = (EditTextWithDel) finder
                .findViewById(R.id.editTextPassword);

        {
            View v = finder.findViewById(R.id.btnRegister);
            if (v != null) {
                v.setOnClickListener(new RegisterSubmitListener(this));
            }
        }
        if (getCodeButton != null) {
            getCodeButton.setOnClickListener(new RegisterGetCodeListener(
                    this));
        }
        {
            View v = finder.findViewById(R.id.textViewAgreement);
            if (v != null) {
                v.setOnClickListener(new RegisterAgreementListener(this));
            }
        }
        fillSavedPhone();
    }

    /**
     * Replaces immediate recursion with a tick posted one second later. The base step calls back
     * here after each decrement, chaining one tick per second until the counter reaches zero.
     */
    @Override
    public void startCountdown() {
        handler.postDelayed(new RegisterCountdownRunnable(this), 1000L);
    }

    // Runs one step of the base countdown; called from the delayed runnable.
    void countdownStep() {
        super.startCountdown();
    }

}
