/*
 * One checkable tag. setItem shows an item's tag and checked state, and checkbox changes update
 * the item and notify the listener with the tag text.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.TagCheckedItem;
import com.velnerex.resume.edit.UserTagListFragment;
import com.velnerex.view.common.TagItem;

public class UserImpressionItemCheck
        extends BaseFrameLayout
        implements CompoundButton.OnCheckedChangeListener
{

    CheckBox checkBox;
    TagItem tagView;

    private String tagText;

    private UserTagListFragment.OnTagSelectListener listener;
    private TagCheckedItem item;

    public UserImpressionItemCheck(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    void resetCheck()
    {
        this.checkBox.setChecked(false);
    }

    /**
     * With a null or empty tag the view is left unchanged, though item is still stored. The
     * checked state is applied before this view becomes the change listener, so on the first call
     * loading the state does not notify the listener.
     */
    public void setItem(TagCheckedItem item)
    {
        this.item = item;
        String tag = item.getTag();
        if (!TextUtils.isEmpty(tag)) {
            this.tagView.setTagName(tag);
            this.checkBox.setChecked(item.isChecked());
            this.tagText = tag;
            this.checkBox.setEnabled(true);
            this.checkBox.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Checking calls onTagSelected and unchecking calls onTagDeselected with the same tagText,
        // and the item's checked flag follows.
        if (isChecked) {
            this.listener.onTagSelected(this.tagText);
            item.setChecked(true);
        } else {
            this.listener.onTagDeselected(this.tagText);
            item.setChecked(false);
        }
    }

    public void setListener(UserTagListFragment.OnTagSelectListener listener)
    {
        if (listener != null) {
            this.listener = listener;
        }
    }
}
