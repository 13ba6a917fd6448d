/*
 * Wires up CheckUserFragment for the evaluation screen. onCreate injects the services, and
 * onCreateView inflates the evaluation layout unless the base class already supplies a view.
 * onViewCreated triggers onViewChanged, which binds the star views and both buttons and then calls
 * loadData. Because loadData runs last, updateView and the click handlers find every view field
 * already assigned. The notifier swap in onCreate routes this fragment's own registration to its
 * private notifier.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.StarItemView;
import com.velnerex.view.itemView.StarsView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluationFragment extends CheckUserFragment implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// Listeners registered during init go to this fragment's notifier
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		// init must run after the swap so that its registerOnViewChangedListener call lands on
		// this fragment's notifier; the previous notifier is restored right after super.onCreate.
		init(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Lookups are limited to this fragment's content view and give null before onCreateView
		// has run.
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// A non-null view from the base class wins; the evaluation layout is inflated only as a
		// fallback, with attachToRoot false.
		contentView = super.onCreateView(inflater, container, bundle);
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_user_evaluation, container, false);
		}
		return contentView;
	}

	private void init(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// getActivity() must be non-null here, so the fragment has to be attached before onCreate.
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		configManager = DataManager.getInstance(getActivity());
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		// relationState comes from RelationStateHolder.getInstance, the same source
		// UserImpressionFragment uses.
		relationState = RelationStateHolder.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// This calls onViewChanged on the listener registered in init, which is this fragment.
		onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		layoutTip = (LinearLayout) hasViews.findViewById(R.id.layoutTip);
		btnAddEvaluation = (Button) hasViews.findViewById(R.id.btnAddEvaluation);
		// The 1_x ids are the aggregate StarsView rows filled from checkUser, and the 2_x ids are
		// the StarItemView entry rows read on commit.
		starsView3 = (StarsView) hasViews.findViewById(R.id.starsView1_3);
		starsView2 = (StarsView) hasViews.findViewById(R.id.starsView1_2);
		starsView1 = (StarsView) hasViews.findViewById(R.id.starsView1_1);
		starItemView1 = (StarItemView) hasViews.findViewById(R.id.starsView2_1);
		btnCommit = (Button) hasViews.findViewById(R.id.btnCommit);
		starItemView3 = (StarItemView) hasViews.findViewById(R.id.starsView2_3);
		starItemView2 = (StarItemView) hasViews.findViewById(R.id.starsView2_2);
		// A button missing from the layout simply gets no listener.
		if (btnAddEvaluation != null) {
			btnAddEvaluation.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					EvaluationFragment.this.onEvaluationAdded();
				}
			});
		}
		if (btnCommit != null) {
			btnCommit.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					EvaluationFragment.this.onCommitClick();
				}
			});
		}
		// This is called only after every field that updateView, onEvaluationAdded and
		// onCommitClick read has been assigned.
		loadData();
	}
}
