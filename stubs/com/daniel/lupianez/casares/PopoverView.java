package com.daniel.lupianez.casares;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the popover widget (com.daniel.lupianez.casares): a content view shown over a
 * container, next to an anchor view inside it (below it, or above where there is no room below);
 * a tap beside the content or a dismiss takes it away again.
 */
public class PopoverView extends FrameLayout {
    private final View contentView;

    public PopoverView(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopover(true);
            }
        });
    }

    /**
     * Covers the container and places the content at the anchor, which must lie inside the
     * container.
     */
    public void showPopover(ViewGroup container, View anchor) {
        Rect anchorRect = new Rect();
        anchor.getDrawingRect(anchorRect);
        container.offsetDescendantRectToMyCoords(anchor, anchorRect);
        int containerWidth = container.getWidth();
        int containerHeight = container.getHeight();
        contentView.measure(MeasureSpec.makeMeasureSpec(containerWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(containerHeight, MeasureSpec.AT_MOST));
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        params.leftMargin = Math.max(0, Math.min(anchorRect.centerX() - width / 2, containerWidth - width));
        params.topMargin = anchorRect.bottom + height <= containerHeight
                ? anchorRect.bottom : Math.max(0, anchorRect.top - height);
        contentView.setLayoutParams(params);
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the popover off its container, fading it out first when animated.
     */
    public void dismissPopover(boolean animated) {
        final ViewGroup container = (ViewGroup) getParent();
        if (container == null) {
            return;
        }
        if (animated) {
            animate().alpha(0f).withEndAction(new Runnable() {
                @Override
                public void run() {
                    container.removeView(PopoverView.this);
                }
            });
        } else {
            container.removeView(this);
        }
    }
}
