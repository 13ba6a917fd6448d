/*
 * Wires a conversation history screen onto ConversationListFragment using the androidannotations
 * lifecycle hooks. During onCreate it installs its own notifier so that initServices registers
 * this fragment as a view-change listener, fetches the system and application services, and then
 * restores the previous notifier. onCreateView uses the superclass view, or inflates
 * fragment_em_conversation_history if there is none. After the view is created, onViewChanged
 * binds the title bar and calls initViews.
 */
package com.velnerex.chat.conversation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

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

public final class EmConversationHistoryFragment extends
		ConversationListFragment implements HasViews, OnViewChangedListener {
	/**
	 * Holds the listeners registered in onCreate until onViewCreated notifies them.
	 */
	private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The notifier must be swapped before initServices, because registration goes to whichever
		// notifier is current. The original is restored after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(this.lifecycleHelper);
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	private View rootView;

	@Override
	public View findViewById(int id) {
		// Returns null before onCreateView has stored the root view.
		if (this.rootView == null)
			return null;
		return this.rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = super.onCreateView(inflater, container,
				savedInstanceState);

		// Inflates the history layout only when the superclass supplies no view; attachToRoot
		// false leaves attaching to the framework.
		if (this.rootView == null) {

			this.rootView = inflater
					.inflate(R.layout.fragment_em_conversation_history,
							container, false);

		}

		return rootView;
	}

	private void initServices(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		// Requires an attached activity, which onCreate guarantees.
		this.windowManager = ((WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE));
		this.inputMethodManager = ((InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE));

		this.configManager = DataManager.getInstance(getActivity());
		this.userSession = UserSessionManager.getInstance(getActivity());
		this.actionSender = HandlerUserActionSender.getInstance(getActivity());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		this.protocolService = RequestDispatcher.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Notifies only after super.onViewCreated, so findViewById resolves against the stored
		// root view.
		this.lifecycleHelper.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Only the title bar is bound here; if its id is missing from the layout, titleBar is left
		// null before initViews runs.
		this.titleBar = ((TitleBar) hasViews.findViewById(R.id.titleBar));

		initViews();
	}
}
