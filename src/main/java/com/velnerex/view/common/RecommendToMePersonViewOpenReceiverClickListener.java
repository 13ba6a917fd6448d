/*
 * Click listener forwarding every tap to openReceiver on the RecommendToMePersonView_ it was built
 * with; the view argument is unused.
 */
package com.velnerex.view.common;

import android.view.View;

class RecommendToMePersonViewOpenReceiverClickListener
    implements android.view.View.OnClickListener
{

    final RecommendToMePersonView_ target;

    RecommendToMePersonViewOpenReceiverClickListener(RecommendToMePersonView_ recommendtomepersonview_) {
        target = recommendtomepersonview_;
    }

    @Override
    public void onClick(View view) {
        target.openReceiver();
    }
}
