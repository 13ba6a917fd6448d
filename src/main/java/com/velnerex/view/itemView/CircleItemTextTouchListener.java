/*
 * Touch listener for a TextView that finds the ClickableSpan under the finger and runs it on
 * release. Touches that land on no span return false, so the TextView's own handling still runs.
 */
package com.velnerex.view.itemView;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class CircleItemTextTouchListener implements View.OnTouchListener
{
    final CircleItemView circleView;

    CircleItemTextTouchListener(CircleItemView circleView)
    {
        this.circleView = circleView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        CharSequence text = ((TextView)view).getText();
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        TextView textView = (TextView)view;
        int action = event.getAction();
        // Actions 0 and 1 are MotionEvent.ACTION_DOWN and ACTION_UP. Other actions, such as moves,
        // fall through to return false.
        if ((action == 1) || (action == 0))
        {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // Converts view coordinates to layout coordinates by removing the padding and adding
            // the scroll. For example, a touch at x=50 with left padding 10 and no scroll gives
            // x=40.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            int offset = layout.getOffsetForHorizontal(
                    layout.getLineForVertical(y), x);
            ClickableSpan[] spans = spannable.getSpans(
                    offset, offset, ClickableSpan.class);
            // A span is hit on both down and up, and both are consumed so the up event arrives
            // here. The span fires only on up, and only the first span at that offset runs.
            if (spans.length != 0)
            {
                if (action == 1) {
                    spans[0].onClick(textView);
                }
                return true;
            }
        }
        return false;
    }
}
