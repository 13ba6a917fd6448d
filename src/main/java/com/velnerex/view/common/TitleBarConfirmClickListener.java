/*
 * Click listener forwarding every tap to onConfirmClick on the TitleBar_ supplied at construction;
 * the tapped view is unused.
 */
package com.velnerex.view.common;

import android.view.View;

class TitleBarConfirmClickListener
    implements android.view.View.OnClickListener
{

    final TitleBar_ target;

    TitleBarConfirmClickListener(TitleBar_ titlebar_) {
        target = titlebar_;
    }

    @Override
    public void onClick(View view) {
        target.onConfirmClick();
    }
}
