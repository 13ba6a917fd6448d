/*
 * Wires DatePickerBase to its layout. onCreate stores system services and app singletons in
 * inherited fields, and onCreateView supplies the fragment_datepicker layout when the parent
 * returns none. onViewCreated then triggers onViewChanged, which binds the picker, to-now button
 * and title bar before calling initPicker. handleNowClick is delayed on the main thread.
 */
package com.velnerex.fragment2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;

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

@SuppressLint("DefaultLocale")
public final class DatePickerFragment extends DatePickerBase implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// Makes this fragment's notifier current so init's registration lands on it, and restores
		// the previous notifier after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		init(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null until onCreateView has stored the root view.
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		contentView = super.onCreateView(inflater, group, bundle);
		if (contentView == null) {
			// Inflates the layout without attaching it to the group; the caller adds it.
			contentView = inflater.inflate(R.layout.fragment_datepicker, group, false);
		}
		return contentView;
	}

	private void init(Bundle bundle) {
		// Registers with the notifier onCreate has just made current.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		configManager = DataManager.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// Fires onViewChanged only after the view exists, so the lookups below find their
		// children.
		onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		datePicker = (DatePicker) hasViews.findViewById(R.id.datePicker);
		toNowButton = (Button) hasViews.findViewById(R.id.toNow);
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		
		// The button may be absent from the layout; then no to-now click is wired.
		if(toNowButton!=null){
			toNowButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Tapping it writes the to-now text into the target view and closes the
					// fragment.
					showNow();
				}
			});
		}
		

		// Runs after datePicker and titleBar are assigned, since it uses both.
		initPicker();
	}

	/**
	 * Bound to the main looper so the delayed work runs on the UI thread, whatever thread calls
	 * handleNowClick.
	 */
	private Handler handler=new Handler(Looper.getMainLooper());
	@Override
	public void handleNowClick() {
		// Posts the base hiding of the to-now button to run 50 ms later; this call itself returns
		// at once.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				DatePickerFragment.super.handleNowClick();
			}
		}, 50L);
		
	}
	
	
}
