package com.velnerex.fragment;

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
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.BottomBarWith2Button;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Wires services and buttons into ContactsSyncFragment and inflates its layout.
 */
public final class ContactsUploadFragment extends ContactsSyncFragment implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

	private View contentView;

	public ContactsUploadFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// make this fragment's notifier current while the services are set up, then restore the previous one
		final OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionHelper);
		// Services must be set before super.onCreate, since the base lifecycle and later callbacks
		// use them.
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public View findViewById(final int id) {
		// Returns null before onCreateView instead of throwing like the base lookup through
		// getView().
		return (contentView == null) ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Falls back to its own layout because the base Fragment returns no view.
		contentView = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_contacts_upload, container, false);
		}
		return contentView;
	}

	private void initServices(Bundle savedInstanceState) {
		// register for the view-changed callback
		OnViewChangedNotifier.registerOnViewChangedListener(this);

		// getActivity() is valid in onCreate because the fragment is already attached.
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		configManager = DataManager.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Triggers onViewChanged after the base has stored the view and installed the touch
		// listener.
		injectionHelper.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		doubleButtonBar = (BottomBarWith2Button) finder.findViewById(R.id.btnBar2Btn);
		singleButtonBar = (BottomBarWith1Button) finder.findViewById(R.id.btnBar1Btn);

		// Both bars must exist in the layout, or setupButtons throws.
		setupButtons();
	}


}
