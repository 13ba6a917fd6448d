/*
 * Click listener that calls onRightClick on the TitleBar_ it was built with whenever its view is
 * tapped.
 */
package com.velnerex.view.common;

import android.view.View;

class TitleBarRightClickListener
    implements android.view.View.OnClickListener
{

    final TitleBar_ target;

    TitleBarRightClickListener(TitleBar_ titlebar_) {
        target = titlebar_;
    }

    @Override
    public void onClick(View view) {
        target.onRightClick();
    }
}
