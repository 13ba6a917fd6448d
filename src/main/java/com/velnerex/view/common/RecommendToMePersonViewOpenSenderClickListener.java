/*
 * Click listener that calls openSender on its RecommendToMePersonView_ target each time its view
 * is tapped.
 */
package com.velnerex.view.common;

import android.view.View;

class RecommendToMePersonViewOpenSenderClickListener
    implements android.view.View.OnClickListener
{

    final RecommendToMePersonView_ target;

    RecommendToMePersonViewOpenSenderClickListener(RecommendToMePersonView_ recommendtomepersonview_) {
        target = recommendtomepersonview_;
    }

    @Override
    public void onClick(View view) {
        target.openSender();
    }
}
