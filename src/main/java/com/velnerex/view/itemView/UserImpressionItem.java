/*
 * Shows an avatar beside a list of tag checkboxes. setTags rebuilds one UserImpressionItemCheck
 * per tag, and each is handed the current tag selection listener.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.TagCheckedItem;
import com.velnerex.resume.edit.UserTagListFragment;
import com.velnerex.view.common.RoundImageView;

import java.util.ArrayList;

public class UserImpressionItem
        extends BaseFrameLayout
{

    LinearLayout tagContainer;

    RoundImageView roundImage;

    ArrayList<TagCheckedItem> tags;

    private UserTagListFragment.OnTagSelectListener listener;

    public UserImpressionItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * UserImpressionItem_.onViewChanged calls this after binding, and it does nothing.
     */
    void reset()
    {
    }

    /**
     * A null or empty list keeps the old tags and views. The listener is passed to each check when
     * it is made, so setListener must come first; a later call does not reach existing checks.
     */
    public void setTags(ArrayList<TagCheckedItem> tags)
    {
        if ((tags != null) && (tags.size() > 0))
        {
            this.tagContainer.removeAllViews();
            this.tags = tags;
            for (TagCheckedItem item : tags)
            {
                UserImpressionItemCheck check = UserImpressionItemCheck_.create(getContext(), null);
                check.setListener(this.listener);
                check.setItem(item);
                this.tagContainer.addView(check);
            }
        }
    }

    public void setAvatarUrl(String url)
    {
        this.roundImage.loadImage(url);
    }

    /**
     * A null listener keeps the previous one.
     */
    public void setListener(UserTagListFragment.OnTagSelectListener listener)
    {
        if (listener != null)
        {
            this.listener = listener;
        }
    }
}
