/*
 * Completes SelectionItemView by wiring its dependencies and views. The constructor fills
 * inherited service fields, and onFinishInflate inflates view_item_selection into this view once.
 * The AndroidAnnotations notifier then calls onViewChanged, which looks up the title and content
 * text views, attaches the click listener and applies attributes.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.parameter.ParametersMap_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectionItemView_
		extends SelectionItemView
		implements OnViewChangedListener
{

	/**
	 * Guards against inflating the layout a second time if onFinishInflate runs again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public SelectionItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initComponents();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_item_selection, this);
			// findViewById is passed as the finder, so onViewChanged searches the children
			// inflated just above.
			viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initComponents() {
		// registerOnViewChangedListener adds to whichever notifier is current, so this view's
		// notifier is made current first and the previous one is put back at the end.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager)getContext ().getSystemService(Context.WINDOW_SERVICE));
		this.firstPageCache = CacheManager.getInstance(getContext());
		this.configManager = DataManager.getInstance(getContext ());
		this.actionSender = HandlerUserActionSender.getInstance(getContext());
		this.userManager = UserSessionManager.getInstance(getContext());
		this.restManager = RequestDispatcher.getInstance(getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getContext ());
		this.parameters = ParametersMap_.getInstance_(getContext ());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.titleView = (TextView) finder.findViewById(R.id.textViewTitle);
		this.contentView = (TextView) finder.findViewById(R.id.textViewContent);
		// The click listener is attached only when the layout contains textViewContent;
		// applyAttributes runs either way.
		if (this.contentView != null) {
			View.OnClickListener clickListener = new SelectionItemClickListener(this);
			this.contentView.setOnClickListener(clickListener);
		}
		applyAttributes();
	}

}
