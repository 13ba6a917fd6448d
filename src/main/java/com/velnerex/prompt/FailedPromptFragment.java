/*
 * Binds CirclePromptFragment to its layout through AndroidAnnotations view-change notification.
 * onCreate temporarily installs this fragment's notifier so that init registers the listener
 * there, and it fills the shared service fields from singletons before super.onCreate.
 * onViewCreated fires the notifier. onViewChanged then finds the title bar, tip text and buttons,
 * attaches click listeners that call back into this fragment, and runs setupViews.
 */
package com.velnerex.prompt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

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

public final class FailedPromptFragment extends CirclePromptFragment implements HasViews, OnViewChangedListener {
	private View contentView;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Listener registration goes to the current notifier, so the swap must come before init.
		// The previous notifier is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		init(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// This returns null before onCreateView stores contentView.
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView == null) {
			// The fragment's own layout is inflated only when the superclass returns no view.
			contentView = inflater.inflate(R.layout.fragment_prompt_failed, container, false);
		}
		return contentView;
	}

	private void init(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		userSession = UserSessionManager.getInstance(getActivity());
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		configManager = DataManager.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Calling this after super.onViewCreated guarantees that contentView exists for the
		// lookups in onViewChanged.
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		tipText = (TextView) hasViews.findViewById(R.id.tv_prompt_tip);
		shareButton = (Button) hasViews.findViewById(R.id.btn_prompt);
		View requestButton = hasViews.findViewById(R.id.btn_prompt_request);
		// A button missing from the layout gets no listener. The request button leads to
		// onShareRequest and the share button to onPrimaryClick.
		if(requestButton != null) {
			requestButton.setOnClickListener(new ShareClickListener(this));
		}
		if(shareButton != null) {
			shareButton.setOnClickListener(new PrimaryClickListener(this));
		}
		// setupViews dereferences titleBar, tipText and shareButton, so the lookups above must
		// come first.
		setupViews();
	}

}
