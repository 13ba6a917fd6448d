package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;

public class StarItemView
		extends BaseEditItemView
{
	private String titleText;

	TextView titleView;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	Drawable emptyStar;
	Drawable filledStar;
	int rating;

	public StarItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Index 0 of the velnerex styleable is read as the title. The TypedArray is never
		// recycled here.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);
		this.titleText = a.getString(0);
	}

    /**
     * Called after the child views are bound; the title is applied only then because titleView is
     * null before binding.
     */
    void refreshViews() {
        setTitleText(this.titleText);
        bindStarClicks();
    }

	@Override
	public String getText()
	{
		return this.titleView.getText().toString();
	}

	/**
	 * The first rating stars are set to filled and the rest are set to empty. A rating of 0 or
	 * less empties all five; a rating above 5 fills all five.
	 */
	public void setRating(int rating)
	{
		this.rating = rating;
		ImageView[] stars = {this.star1, this.star2, this.star3, this.star4, this.star5};
		for (int i = 0; i < stars.length; i++) {
			if (i < rating) {
				stars[i].setImageDrawable(this.filledStar);
			} else {
				stars[i].setImageDrawable(this.emptyStar);
			}
		}
	}

	public int getRating()
	{
		return this.rating;
	}

	private void bindStarClicks()
	{
		// Each listener gets the whole star array and its own index i, from 0 to 4.
		ImageView[] stars = {this.star1, this.star2, this.star3, this.star4, this.star5};
		for (int i = 0; i < stars.length; i++) {
			View.OnClickListener clickListener = new StarItemClickListener(this, stars, i);
			stars[i].setOnClickListener(clickListener);
		}
	}

	public void setTitleText(String title)
	{
		// A null title or a view that is not yet bound leaves the text as it is.
		if ((this.titleView != null) && (title != null))
        {
            this.titleView.setText(title);
        }
	}
}
