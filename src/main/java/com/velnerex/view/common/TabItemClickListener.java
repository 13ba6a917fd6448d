/*
 * Click listener that calls notifyTabbar on the TabItem_ it holds each time its view is tapped.
 */
package com.velnerex.view.common;

import android.view.View;

class TabItemClickListener
    implements android.view.View.OnClickListener
{

    final TabItem_ target;

    TabItemClickListener(TabItem_ tabitem_) {
        target = tabitem_;
    }

    @Override
    public void onClick(View view) {
        target.notifyTabbar();
    }
}
