/*
 * Completes EditTextWithDel by supplying its services and views. The constructor sets the
 * services, and onFinishInflate inflates the edittextwithdel layout once and fires the notifier.
 * That lands in onViewChanged, which finds the checkbox, delete icon and input, attaches the
 * delete click listener and then applies the configured style.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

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

/**
 * 带输入删除的输入框
 *
 */
public final class EditTextWithDel_ extends EditTextWithDel implements OnViewChangedListener {

	/**
	 * Keeps the layout from being inflated a second time on repeated onFinishInflate calls.
	 */
	private boolean injected = false;
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	public EditTextWithDel_(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initInjections();
	}

	@Override
	public void onFinishInflate() {
		// The layout is added and the views are bound before the parent's onFinishInflate runs.
		if (!injected) {
			injected = true;
			inflate(getContext(), R.layout.edittextwithdel, this);
			injector.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	/**
	 * This view's notifier is made current while it registers, so onViewChanged is called for this
	 * view; the previous notifier is then restored.
	 */
	private void initInjections() {
		final OnViewChangedNotifier context = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
		this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		this.restManager = RequestDispatcher.getInstance(getContext());
		this.userManager = UserSessionManager.getInstance(getContext());
		this.actionSender = HandlerUserActionSender.getInstance(getContext());
		this.firstPageCache = CacheManager.getInstance(getContext());
		this.configManager = DataManager.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(context);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// These lookups return null when the layout lacks the id; only the delete icon is checked
		// for null.
		this.pwdCheck = ((CheckBox) finder.findViewById(R.id.checkboxpwd));
		this.deleteIcon = ((ImageView) finder.findViewById(R.id.imgdel));
		this.input = ((EditText) finder.findViewById(R.id.edittext));

		if (this.deleteIcon != null)
			this.deleteIcon.setOnClickListener(new EditTextWithDelClickListener(this));

		// Runs last because applyStyle dereferences input and, for password style, pwdCheck, which
		// are only set just above.
		applyStyle();
	}
}
