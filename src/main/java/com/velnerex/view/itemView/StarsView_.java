/*
 * Binds StarsView to view_stars. The constructor loads the grey and yellow star drawables and the
 * inherited services, and onFinishInflate inflates the layout once. The AndroidAnnotations
 * notifier then calls onViewChanged, which looks up the five star image views and calls
 * refreshStars so every star starts empty.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.Resources;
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

public final class StarsView_
		extends StarsView
		implements OnViewChangedListener
{

	/**
	 * Keeps inflation to a single pass even if onFinishInflate is called again; super still runs
	 * each time.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public StarsView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initComponents();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_stars, this);
			viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initComponents() {
		// This view's notifier is made current so the listener registration below lands on it; the
		// previous notifier is restored last.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Resources resources = getContext ().getResources();
		// Both drawables are loaded before inflation, so refreshStars and setRating have them when
		// the views arrive.
		this.emptyStar = resources.getDrawable(R.drawable.star_grey);
		this.filledStar = resources.getDrawable(R.drawable.star_yellow);
		this.windowManager = ((WindowManager)getContext ().getSystemService(Context.WINDOW_SERVICE));
		this.configManager = DataManager.getInstance(getContext ());
		this.restManager = RequestDispatcher.getInstance(getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getContext ());
		this.userManager = UserSessionManager.getInstance(getContext());
		this.actionSender = HandlerUserActionSender.getInstance(getContext());
		this.firstPageCache = CacheManager.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.star3 = ((ImageView) finder.findViewById(R.id.imageView3));
		this.star4 = ((ImageView) finder.findViewById(R.id.imageView4));
		this.star1 = ((ImageView) finder.findViewById(R.id.imageView1));
		this.star2 = ((ImageView) finder.findViewById(R.id.imageView2));
		this.star5 = ((ImageView) finder.findViewById(R.id.imageView5));
		// Runs after all five fields are assigned, since resetStars walks every star.
		refreshStars();
	}

}
