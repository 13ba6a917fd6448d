/*
 * Shows static text inherited from TextInfoFragment inside the fragment_reason_detail layout.
 * onCreate makes this fragment's own OnViewChangedNotifier current while init registers the
 * fragment and takes the shared services from the activity; the previous notifier is restored
 * afterwards. Once the view exists, onViewCreated fires onViewChanged. That call looks up the text
 * view and calls updateText, so text passed to setText before that point is displayed.
 */
package com.velnerex.fragment2;

import android.content.Context;
import android.os.Bundle;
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReasonDetailFragment extends TextInfoFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init reach this fragment's notifier;
        // restoring afterwards keeps other fragments' registrations apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the inflated content, so this returns null before onCreateView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent wins; the default layout is inflated only when the parent returns
        // none.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_reason_detail, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs an attached activity, because every service is taken from getActivity() during
        // onCreate.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // textView must be found before updateText, which dereferences it.
        textView = (TextView) hasViews.findViewById(R.id.textview);
        updateText();
    }
}
