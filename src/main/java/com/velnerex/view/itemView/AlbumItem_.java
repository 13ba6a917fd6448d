/*
 * Subclass that wires AlbumItem up: the constructor fills the inherited manager fields from their
 * singletons and registers this view on its own notifier. onFinishInflate inflates the album_item
 * layout into the view, then has the notifier call onViewChanged to look up the image, count and
 * checkbox views and run onInjected. Use build when creating the item in code, since no inflater
 * will call onFinishInflate then.
 */
package com.velnerex.view.itemView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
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

@SuppressLint("ClickableViewAccessibility")
public final class AlbumItem_
		extends
			com.velnerex.view.itemView.AlbumItem
		implements
			OnViewChangedListener {

	/**
	 * Guards against inflating the layout a second time if onFinishInflate runs again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier injectionContext = new OnViewChangedNotifier();

	public AlbumItem_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public static AlbumItem build(Context context, AttributeSet attrs) {
		AlbumItem_ instance = new AlbumItem_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.album_item, this);
			// This view's findViewById serves as the finder handed to onViewChanged.
			injectionContext.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// The current notifier is swapped for this instance's own so the listener registration
		// lands there, then restored so injection of any outer view is not disturbed.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionContext);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = ((android.view.WindowManager) getContext()
				.getSystemService(android.content.Context.WINDOW_SERVICE));
		actionSender = HandlerUserActionSender.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		firstPageCache = CacheManager.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		imageView = (ImageView) finder.findViewById(R.id.imageview);
		textViewNum = (TextView) finder.findViewById(R.id.textviewNum);
		checkBox = (CheckBox) finder.findViewById(R.id.checkbox);
		onInjected();
	}

}
