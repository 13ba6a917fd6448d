package com.velnerex.view.itemView;

import android.view.View;
import android.widget.ImageView;

/**
 * Star rating click handler bound to one star index.
 */
class StarItemClickListener implements View.OnClickListener
{
    final StarItemView starView;
    private final ImageView[] starImages;
    private final int starCount;

    StarItemClickListener(StarItemView starItemView, ImageView[] starImages, int starCount)
    {
        this.starView = starItemView;
        this.starImages = starImages;
        this.starCount = starCount;
    }

    @Override
    public void onClick(View v)
    {
        // All stars are first cleared, then stars 0 through starCount inclusive are filled. For
        // example, starCount 2 fills images 0, 1 and 2 and sets the rating to 3.
        int i = 0;
        for (int j = 0; j < this.starImages.length; j++) {
            this.starImages[j].setImageDrawable(starView.emptyStar);
        }
        // starCount must be below starImages.length, or the loop indexes past the array.
        while (i <= this.starCount)
        {
            this.starImages[i].setImageDrawable(starView.filledStar);
            i++;
        }
        starView.rating = (1 + this.starCount);
    }
}
