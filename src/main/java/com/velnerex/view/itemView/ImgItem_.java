/*
 * Makes ImgItem usable by inflating R.layout.img_item into it, binding imageView from that layout
 * and then calling onBindViews. The constructor sets the inherited manager fields and registers
 * this view with a private OnViewChangedNotifier, which onFinishInflate later fires.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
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

public final class ImgItem_ extends ImgItem implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	public ImgItem_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * A view made with new gets no framework onFinishInflate call, so this calls it to inflate and
	 * bind before returning.
	 */
	public static ImgItem create(Context context, AttributeSet attrs) {
		ImgItem_ view = new ImgItem_(context, attrs);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// Guarded by inflated, so the layout is added once even if onFinishInflate is called
		// again.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.img_item, this);
			helper.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// Registration goes to helper because it is the current notifier at that moment; the
		// previous one is put back afterwards.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE));
		firstPageCache = CacheManager.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		actionSender = HandlerUserActionSender.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		imageView = ((ImageView) finder.findViewById(R.id.imageview));
		onBindViews();
	}

}
