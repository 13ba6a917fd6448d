package com.velnerex.view.popover;

import android.content.Context;
import android.util.AttributeSet;

import com.daniel.lupianez.casares.PopoverView;
import com.velnerex.base.BaseFrameLayout;

/**
 * Base for popovers that can close the attached PopoverView.
 */
public class Popover extends BaseFrameLayout {
    private PopoverView popoverView;

    public Popover(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * The PopoverView that shows this popover; dismiss closes it.
     */
    public void setPopoverView(PopoverView popoverView) {
        this.popoverView = popoverView;
    }

    public void dismiss() {
        // Does nothing until setPopoverView has been called.
        if (null != popoverView) {
            popoverView.dismissPopover(true);
        }
    }
}
