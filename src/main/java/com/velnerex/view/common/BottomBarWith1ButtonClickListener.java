/*
 * Click listener that forwards each tap, regardless of the source view, to notifyClick on the
 * BottomBarWith1Button_ given to its constructor.
 */
package com.velnerex.view.common;

import android.view.View;

class BottomBarWith1ButtonClickListener
    implements android.view.View.OnClickListener
{

    final BottomBarWith1Button_ target;

    BottomBarWith1ButtonClickListener(BottomBarWith1Button_ bottombarwith1button_) {
        target = bottombarwith1button_;
    }

    @Override
    public void onClick(View view) {
        target.notifyClick();
    }
}
