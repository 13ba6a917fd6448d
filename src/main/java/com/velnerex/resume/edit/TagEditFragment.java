/*
 * Binds the remark editor to the tag-edit layout using the AndroidAnnotations view-change pattern.
 * onCreate registers this fragment with its own notifier and fills the inherited service fields
 * from the activity. onCreateView inflates the layout, and onViewCreated fires the notifier.
 * onViewChanged then binds the title bar and text input and calls initViews.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagEditFragment extends RemarkEditFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during init go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // Running init before super.onCreate means the base classes' own onCreate already sees the
        // service fields set.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was current before, so listeners registered later by other
        // fragments do not reach this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the content view.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The tag-edit layout is inflated only when the inherited onCreateView supplies no view.
        // It is not attached to the container, because the fragment host adds it.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_user_info_tag_edit, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is non-null here because onCreate runs after the fragment is attached.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, when contentView is already stored, so the lookups in
        // onViewChanged can succeed.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
        remarkInput = (EditText) hasViews.findViewById(R.id.editText);
        // initViews dereferences titleBar and remarkInput, so it must follow both lookups.
        initViews();
    }
}
