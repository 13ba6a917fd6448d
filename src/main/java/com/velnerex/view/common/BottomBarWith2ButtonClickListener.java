/*
 * Click listener that turns every tap into a notifyLeftClick call on the BottomBarWith2Button_ it
 * was built with, ignoring the view argument.
 */
package com.velnerex.view.common;

import android.view.View;

class BottomBarWith2ButtonClickListener
    implements android.view.View.OnClickListener
{

    final BottomBarWith2Button_ target;

    BottomBarWith2ButtonClickListener(BottomBarWith2Button_ bottombarwith2button_) {
        target = bottombarwith2button_;
    }

    @Override
    public void onClick(View view) {
        target.notifyLeftClick();
    }
}
