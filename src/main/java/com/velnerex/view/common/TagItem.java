/*
 * A tag chip that shows a name and can be toggled between selected and unselected text colours,
 * reporting each change to a select listener. It is also a protocol callback: a true result hides
 * the chip and passes its tag name to the click listener. The text view is bound by a subclass
 * after inflation, so setTagName and toggleSelected need that binding first.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.Protocol;

public class TagItem extends BaseFrameLayout implements RestManager.ProtocolCallback {

    OnTagClickListener clickListener;
    OnTagSelectListener selectListener;
    private boolean selected;
    private boolean selectable;
    TextView textView;
    private String tagName;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures with no size limits, so the result is the width the content asks for; it overwrites
     * the measured size until the next layout pass.
     */
    public int measureWidth() {
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredWidth();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        // Null is ignored, so this setter cannot clear a listener that is already set; the same
        // holds for the select listener below.
        if (listener != null) {
            clickListener = listener;
        }
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        if (listener != null) {
            selectListener = listener;
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onSuccess(Protocol data) {
        // Only a true result hides the tag and notifies the listener; a false result, like
        // onFailure, leaves the tag unchanged.
        if (data.getResult()) {
            hideView(this);
            if (clickListener != null) {
                clickListener.onTagClicked(this.tagName);
            }
        }
    }

    @Override
    public void onFailure() {
    }


    public TagItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    void toggleSelected() {
        // With no select listener the flag never changes. Otherwise the flag flips first. If it
        // becomes true on a tag that is not selectable, it stays true but neither the colour nor
        // the listener is touched; the next toggle then turns it false, sets white text and
        // reports a deselect.
        if (selectListener != null) {
            selected = !selected;
            if (selected && selectable) {
                textView.setTextColor(getResources().getColor(R.color.black));
                selectListener.onTagSelected(tagName, this);
            } else {
                if (!selected) {
                    textView.setTextColor(getResources().getColor(R.color.white));
                    selectListener.onTagDeselected(tagName);
                }
            }
        }
    }

    public void setTagName(String name) {
        logDebug(name);
        this.tagName = name;
        // Names of up to two characters are padded with two spaces on each side for display, so
        // "AB" shows as "  AB  ", while tagName keeps the unpadded value. name must not be null
        // here.
        if (name.length() <= 2) {
            name = "  " + name + "  ";
        }
        this.textView.setText(name);
    }

    public void onTagClick() {

    }

    public static interface OnTagSelectListener {
        void onTagSelected(String tag, TagItem item);
        void onTagDeselected(String tag);
    }

    public static interface OnTagClickListener {
        void onTagClicked(String tag);
    }
}
