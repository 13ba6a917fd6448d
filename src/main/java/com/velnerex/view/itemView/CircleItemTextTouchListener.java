package com.velnerex.view.itemView;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch handler that makes ClickableSpans in the text tappable without a movement method, and lets
 * other touches pass through.
 */
class CircleItemTextTouchListener implements View.OnTouchListener
{
    final CircleItemView circleView;

    CircleItemTextTouchListener(CircleItemView paramCircleItemView)
    {
        this.circleView = paramCircleItemView;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        CharSequence localCharSequence = ((TextView)paramView).getText();
        // Spans are read from a spannable wrapper of the current text.
        Spannable localSpannable = Spannable.Factory.getInstance().newSpannable(localCharSequence);
        TextView localTextView = (TextView)paramView;
        int i = paramMotionEvent.getAction();
        // Only ACTION_UP (1) and ACTION_DOWN (0) are checked; moves and cancels fall through and
        // return false.
        if ((i == 1) || (i == 0))
        {
            int j = (int)paramMotionEvent.getX();
            int k = (int)paramMotionEvent.getY();
            // Moves the touch point from view coordinates into layout coordinates: padding is
            // removed and scroll is added, so for example x=50 with 10 px of padding and no scroll
            // becomes 40.
            j -= localTextView.getTotalPaddingLeft();
            k -= localTextView.getTotalPaddingTop();
            j += localTextView.getScrollX();
            k += localTextView.getScrollY();
            Layout localLayout = localTextView.getLayout();
            int m = localLayout.getOffsetForHorizontal(
                    localLayout.getLineForVertical(k), j);
            ClickableSpan[] arrayOfClickableSpan = localSpannable.getSpans(
                    m, m, ClickableSpan.class);
            // The first span at the offset is used when several overlap.
            if (arrayOfClickableSpan.length != 0)
            {
                // The click fires on UP only; DOWN is consumed so that the UP reaches this
                // listener.
                if (i == 1) {
                    arrayOfClickableSpan[0].onClick(localTextView);
                }
                return true;
            }
        }
        return false;
    }
}
