/*
 * Binds PromptSuccessBaseFragment to its layout through AndroidAnnotations view-change
 * notification. onCreate temporarily installs this fragment's notifier so that init registers the
 * listener there, and it fills the shared service fields from singletons before super.onCreate.
 * onViewCreated fires the notifier. onViewChanged then looks up the four views, attaches the
 * action button's listener and calls setupViews.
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

public final class SuccessPromptFragment extends PromptSuccessBaseFragment implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration in init goes to the current notifier, so the swap must come first. The
		// previous notifier is restored afterwards.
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
			contentView = inflater.inflate(R.layout.fragment_prompt_success, container, false);
		}
		return contentView;
	}

	private void init(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		configManager = DataManager.getInstance(getActivity());
		actionSender = HandlerUserActionSender.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs after super.onViewCreated, so contentView is set when onViewChanged searches
		// it.
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		contentText = (TextView) hasViews.findViewById(R.id.tv_prompt_content);
		actionButton = (Button) hasViews.findViewById(R.id.btn_prompt);
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		titleText = (TextView) hasViews.findViewById(R.id.tv_prompt_tip);
		// A button missing from the layout gets no listener. Otherwise its clicks reach
		// onActionClick.
		if(actionButton != null) {
			actionButton.setOnClickListener(new PromptButtonClickListener(this));
		}
		// setupViews uses all four fields, so every lookup above has to come first.
		setupViews();
	}

}
