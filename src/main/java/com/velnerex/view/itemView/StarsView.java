/*
 * A display-only row of five stars that shows a rating as filled and empty images; StarsView_
 * supplies the views and drawables before refreshStars clears them.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velnerex.base.BaseFrameLayout;

public class StarsView
		extends BaseFrameLayout
{

	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	Drawable emptyStar;
	Drawable filledStar;

	public StarsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void refreshStars() {
		// Skipped when isInEditMode reports a design-tool preview.
		if (!isInEditMode())
        {
			resetStars();
		}
	}

	private void resetStars() {
		ImageView[] stars = {this.star1, this.star2, this.star3, this.star4, this.star5};
		for (int i = 0; i < stars.length; i++)
        {
			stars[i].setImageDrawable(this.emptyStar);
		}
	}

	/**
	 * The rating is not stored. For 3, stars 1 to 3 end filled and 4 and 5 empty, and a rating of
	 * 0 or less leaves all five empty.
	 */
	public void setRating(int rating) {
		ImageView[] stars = {this.star1, this.star2, this.star3, this.star4, this.star5};
		for (int i = 0; i < stars.length; i++) {
			stars[i].setImageDrawable(this.emptyStar);
			if (i < rating) {
				stars[i].setImageDrawable(this.filledStar);
			}
		}
	}

}
