/*
 * Binds StarItemView to its layout. The constructor loads the filled and empty star drawables and
 * the inherited services, and onFinishInflate inflates view_item_star once. onViewChanged then
 * fills the five star fields and the title before refreshViews sets the title and attaches the
 * star click listeners. Because refreshViews reads the star fields, every lookup must finish
 * before it is called.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.WindowManager;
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

public final class StarItemView_
		extends StarItemView
		implements OnViewChangedListener
{

	/**
	 * Set on the first onFinishInflate, so repeated calls skip inflation but still reach super.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public StarItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initComponents();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated)
        {
			inflated = true;
			inflate(getContext (), R.layout.view_item_star, this);
			viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initComponents() {
		// Listeners register on the current notifier, so this view's notifier is installed first
		// and the caller's is restored after all fields are set.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Resources resources = getContext ().getResources();
		// star_yellow is the filled image and star_grey the empty one that setRating chooses
		// between.
		this.filledStar = resources.getDrawable(R.drawable.star_yellow);
		this.emptyStar = resources.getDrawable(R.drawable.star_grey);
		this.windowManager = ((WindowManager)getContext ().getSystemService(Context.WINDOW_SERVICE));
		this.configManager = DataManager.getInstance(getContext ());
		this.restManager = RequestDispatcher.getInstance(getContext());
		this.userManager = UserSessionManager.getInstance(getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getContext ());
		this.firstPageCache = CacheManager.getInstance(getContext());
		this.actionSender = HandlerUserActionSender.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Lookup order does not matter; each star field maps to imageView1 through imageView5 by
		// number.
		this.star1 = ((ImageView) finder.findViewById(R.id.imageView1));
		this.star5 = ((ImageView) finder.findViewById(R.id.imageView5));
		this.star4 = ((ImageView) finder.findViewById(R.id.imageView4));
		this.star2 = ((ImageView) finder.findViewById(R.id.imageView2));
		this.titleView = ((TextView) finder.findViewById(R.id.textViewTitle));
		this.star3 = ((ImageView) finder.findViewById(R.id.imageView3));
		refreshViews();
	}

}
