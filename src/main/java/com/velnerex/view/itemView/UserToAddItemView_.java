/*
 * Subclass of the add-user row that wires its collaborators and views. The constructor injects the
 * managers. onFinishInflate inflates view_item_user_to_add once and triggers onViewChanged, which
 * binds the views, attaches the accept click listener and calls resetState. build covers
 * code-created rows, which never get onFinishInflate from an XML inflater. showAcceptedState is
 * moved onto the main thread after a short delay.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserToAddItemView_ extends UserToAddItemView implements OnViewChangedListener {

	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Bound to the main looper, so posted work touches views on the UI thread whatever thread
	 * posts it.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper());

	public UserToAddItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static UserToAddItemView build(Context context, AttributeSet attrs) {
		UserToAddItemView_ instance = new UserToAddItemView_(context, attrs);
		// Called here because a row built in code gets no inflater callback. Without it the layout
		// and view fields would stay empty.
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps the layout from being inflated twice if the framework also calls
		// onFinishInflate.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.view_item_user_to_add, this);
			onViewChangedNotifier_.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// This row's notifier is in place only during registration. Restoring the previous one
		// afterwards leaves other views unaffected.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		restManager = RequestDispatcher.getInstance(getContext());
		firstPageCache = CacheManager.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		actionSender = HandlerUserActionSender.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		btnAccept = (Button) hasViews.findViewById(R.id.btnAccept);
		userItemView = (UserItemView) hasViews.findViewById(R.id.userItemView);
		textViewTime = (TextView) hasViews.findViewById(R.id.textViewTime);
		textViewAccepted = (TextView) hasViews.findViewById(R.id.textViewAccepted);

		if (btnAccept != null) {
			btnAccept.setOnClickListener(new UserToAddItemClickListener(this));
		}

		// Runs after the views are bound, so resetState sees the bound fields.
		resetState();
	}

	@Override
	public void showAcceptedState() {
		// The base method is deferred by 2 ms on the main handler, so the view switch happens
		// later on the UI thread, not within the calling code.
		handler_.postDelayed(new Runnable() {
			@Override
			public void run() {
				UserToAddItemView_.super.showAcceptedState();
			}
		}, 2L);
	}
}
