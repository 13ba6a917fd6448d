/*
 * Shows a five-page image guide in a ViewPager, with a row of indicator views that follow the
 * selected page. initView builds the page views first and then the indicators, whose count comes
 * from the image array that the pages set up. A page change stores the new index and redraws the
 * indicators. A click on the last page clears the first_load preference, leaves the guide and asks
 * the host MainActivity to set up the logged-in state, so setHost must run before that click.
 */
package com.velnerex;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnerex.base.BaseFragment;
import com.velnerex.e.Predicate;
import com.velnerex.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, Predicate {
	ViewPager pager;
	LinearLayout indicatorContainer;
	
	private ImageView[] pageViews;
	private List<ImageView> indicatorViews;
	private Drawable[] guideImages = null;
	private GuidePagerAdapter pagerAdapter;
	private int currentPage;
	private MainActivity host;
	
	/**
	 * initPages must run first, because initIndicators reads guideImages.length and the array
	 * stays null until initPages fills it. The fragment then hands itself to postEvent as a
	 * Predicate.
	 */
	void initView() {
		initPages();
		initIndicators();
		postEvent((Predicate) this);
	}
	
	/**
	 * Adds one 12 dp square ImageView per guide image to the container, with 3 dp margins on each
	 * side, and keeps each in indicatorViews. updateIndicators then marks currentPage, which is 0
	 * at first.
	 */
	private void initIndicators() {
		indicatorViews = new ArrayList<ImageView>();
		int len = guideImages.length;
		for(int i = 0; i < len; i++) {
			ImageView imageView = new ImageView(getBaseContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(StringUtils.dpToPx(getBaseContext(), 12.0F), StringUtils.dpToPx(getBaseContext(), 12.0F));
			params.leftMargin = StringUtils.dpToPx(getBaseContext(), 3.0F);
			params.rightMargin = StringUtils.dpToPx(getBaseContext(), 3.0F);
			imageView.setLayoutParams(params);
			indicatorViews.add(imageView);
			indicatorContainer.addView(imageView);
		}
		updateIndicators();
	}
	
	private void initPages() {
		guideImages = new Drawable[] {
				getResources().getDrawable(R.drawable.d1),
				getResources().getDrawable(R.drawable.d2),
				getResources().getDrawable(R.drawable.d3),
				getResources().getDrawable(R.drawable.d4),
				getResources().getDrawable(R.drawable.d5)
				};
		pagerAdapter = new GuidePagerAdapter();
		// Each page view is built once here, and the adapter adds and removes these same
		// instances.
		pageViews = new ImageView[guideImages.length];
		for (int i = 0; i < pageViews.length; i++) {
			ImageView imageView = new ImageView(getBaseContext());
			pageViews[i] = imageView;
			// only the last page reacts to clicks
			if (i == pageViews.length - 1) {
				pageViews[i].setOnClickListener(this);	
			}
			imageView.setBackgroundDrawable(guideImages[i]);
		}
		
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(this);
	}
	
	/**
	 * 按钮单击事件
	 */
	@Override
	public void onClick(View v) {
		// commit writes the flag synchronously, so on a later start MainActivity.initPreferences
		// reads first_load as false and takes its non-guide branch.
		preferencesEditor.putBoolean("first_load", false);
		preferencesEditor.commit();
		popFragment();
		hidePages();
		addToActivity();
		host.initLoggedInState();
	}

	private void hidePages() {
		for (int i = 0; i < pageViews.length; i++) {	
		}	
	}

	/**
	 * Always returns true after finishing the host activity. host must already be set through
	 * setHost, or host.finish throws a NullPointerException.
	 */
	@Override
	public boolean test() {
		addToActivity();
		host.finish();
		return true;
	}

	public void setHost(MainActivity activity) {
		host = activity;
	}
	
	/**
	 * Serves the prebuilt pageViews by position, and the view itself is the item key, so
	 * isViewFromObject only has to test identity.
	 */
	public class GuidePagerAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return guideImages.length;
		}
		
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		/**
		 * Removes the instance at this position of pageViews, which is the same one that
		 * instantiateItem added for that position.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pageViews[position]);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(pageViews[position], 0);
			return pageViews[position];
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int currentPage) {
		// The parameter shadows the field, hence this; the stored index tells updateIndicators
		// which indicator to highlight.
		this.currentPage = currentPage;
		updateIndicators();
	}
	
	/**
	 * Resets every indicator to guide_tip, then sets the one at currentPage to point. For example,
	 * after page 2 of 5 is selected, indicators 0, 1, 3 and 4 show guide_tip and indicator 2 shows
	 * point. currentPage must be below indicatorViews.size(), or get throws.
	 */
	private void updateIndicators() {
		for (ImageView imageView : indicatorViews) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
			params.width = StringUtils.dpToPx(getBaseContext(), 12.0F);
			imageView.setLayoutParams(params);
			imageView.setImageResource(R.drawable.guide_tip);
		}
		
		ImageView imageView = indicatorViews.get(currentPage);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
		params.width = StringUtils.dpToPx(getBaseContext(), 12.0F);
		imageView.setLayoutParams(params);
		imageView.setImageResource(R.drawable.point);
	}
	

}
