/*
 * Click listener that routes each tap to sendMessage on the RecommendToMePersonView_ supplied at
 * construction, regardless of the tapped view.
 */
package com.velnerex.view.common;

import android.view.View;

class RecommendToMePersonViewSendMessageClickListener
    implements android.view.View.OnClickListener
{

    final RecommendToMePersonView_ target;

    RecommendToMePersonViewSendMessageClickListener(RecommendToMePersonView_ recommendtomepersonview_) {
        target = recommendtomepersonview_;
    }

    @Override
    public void onClick(View view) {
        target.sendMessage();
    }
}
