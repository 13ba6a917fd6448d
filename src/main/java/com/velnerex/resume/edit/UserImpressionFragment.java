/*
 * Wires up UserTagListFragment for the impression screen. onCreate injects the services,
 * onCreateView inflates the impression layout as a fallback, and onViewChanged binds the views and
 * click handlers before calling the base init. Each display step of the base class is overridden
 * to run its base version later through a main-thread Handler. Nested calls are delayed again:
 * init runs fetchDegree after 100 ms and loadData after 300 ms, and loadData's updateButtons adds
 * another 200 ms. loadData therefore reads relationState on a timer, not when the degree reply
 * arrives.
 */
package com.velnerex.resume.edit;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.object.UserWithTags;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

public final class UserImpressionFragment extends UserTagListFragment implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// Listeners registered during init go to this fragment's notifier
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		// init runs after the swap so its listener registration reaches this fragment's notifier.
		init(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// A view from the base class wins; the impression layout is inflated only when the base
		// returns null.
		contentView = super.onCreateView(inflater, container, bundle);
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_user_impression, container, false);
		}
		return contentView;
	}

	private void init(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		configManager = DataManager.getInstance(getActivity());
		// relationState is the object that DegreeCallback later updates through this fragment.
		relationState = RelationStateHolder.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// This triggers onViewChanged on this fragment, the listener registered in init.
		onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		layoutOther = (RelativeLayout) hasViews.findViewById(R.id.layoutOther);
		tvTip = (TextView) hasViews.findViewById(R.id.tvTip);
		tagView = (TagView) hasViews.findViewById(R.id.tagView);
		
		btnDelete = (Button) hasViews.findViewById(R.id.btnDelete);
		listView = (ListView) hasViews.findViewById(R.id.listviewImpression);
		
		layoutSelf = (LinearLayout) hasViews.findViewById(R.id.layoutSelf);
		btnAddImpression = (Button) hasViews.findViewById(R.id.btnAddImpression);
		
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		btnCommit = (Button) hasViews.findViewById(R.id.btnCommit);
		
		// A handler is attached only when its button exists: the add button opens the editor,
		// delete removes the selected tags and commit submits them.
		if (btnAddImpression != null) {
			btnAddImpression.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					UserImpressionFragment.this.openImpressionEditor();
				}
			});
		}
		if (btnDelete != null) {
			btnDelete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					UserImpressionFragment.this.deleteSelectedTags();
				}
			});
		}
		if (btnCommit != null) {
			btnCommit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					UserImpressionFragment.this.submitTags();
				}
			});
		}
		
		// This is the base class's no-argument init, not init(Bundle); its fetchDegree and
		// loadData calls hit the delaying overrides below.
		init();
	}
	

	// Each step is deferred on the main thread by a fixed delay
	private Handler handler = new Handler(Looper.getMainLooper());
	@Override
	public void updateLayoutForTags(final ArrayList<UserWithTags> users) {

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				UserImpressionFragment.super.updateLayoutForTags(users);
			}
		}, 100);
	}

	@Override
	public void fetchDegree() {
		// Delays the base fetchDegree by 100 ms.
		handler.postDelayed(new UserImpressionFirstRunnable(this), 100);
	}

	/**
	 * This static entry point reaches the base fetchDegree through superFetchDegree, skipping the
	 * delaying override.
	 */
	static void runFirstDelayedCall(UserImpressionFragment fragment) {
		fragment.superFetchDegree();
	}

	private void superFetchDegree() {
		super.fetchDegree();
	}

	@Override
	public void loadData() {
		// 300 ms is the longest delay here. Example: init at t=0 sends the degree request at about
		// 100 ms and runs the base loadData at about 300 ms; a reply that arrives later than that
		// is not yet in relationState.
		handler.postDelayed(new UserImpressionSecondRunnable(this), 300);
	}

	/**
	 * This reaches the base loadData directly, skipping the 300 ms override.
	 */
	static void runSecondDelayedCall(UserImpressionFragment fragment) {
		fragment.superLoadData();
	}

	private void superLoadData() {
		super.loadData();
	}

	@Override
	public void showTagText() {
		// Example chain for a non-self relation: loadData at 300 ms, updateButtons at 500,
		// showTagsOrEmpty at 550, showTagText at 600.
		handler.postDelayed(new UserImpressionThirdRunnable(this), 50);
	}

	/**
	 * This reaches the base showTagText directly.
	 */
	static void runThirdDelayedCall(UserImpressionFragment fragment) {
		fragment.superShowTagText();
	}

	private void superShowTagText() {
		super.showTagText();
	}

	@Override
	public void bindAdapter() {
		// For MYSELF, the list adapter is created 100 ms after updateButtons or
		// updateLayoutForTags picks that branch.
		handler.postDelayed(new UserImpressionFourthRunnable(this), 100);
	}

	/**
	 * This reaches the base bindAdapter directly.
	 */
	static void runFourthDelayedCall(UserImpressionFragment fragment) {
		fragment.superBindAdapter();
	}

	private void superBindAdapter() {
		super.bindAdapter();
	}

	@Override
	public void updateButtons() {
		// A 200 ms delay, stacked on whatever delay the caller already had.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				UserImpressionFragment.super.updateButtons();
			}
		}, 200);
	}

	@Override
	public void showTagsOrEmpty() {
		// A 50 ms delay; it also runs late when onParentChanged calls it.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				UserImpressionFragment.super.showTagsOrEmpty();
			}
		}, 50);
	}
}
