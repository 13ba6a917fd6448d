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

    public void dismiss() {
        // popoverView is never assigned in the shown code, so dismiss does nothing unless it gets
        // set.
        if (null != popoverView) {
            popoverView.dismissPopover(true);
        }
    }
}
