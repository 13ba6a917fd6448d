/*
 * Click listener that calls confirmRequest on the RecommendToMePersonView_ given at construction
 * for each tap, ignoring which view fired.
 */
package com.velnerex.view.common;

import android.view.View;

class RecommendToMePersonViewConfirmRequestClickListener
    implements android.view.View.OnClickListener
{

    final RecommendToMePersonView_ target;

    RecommendToMePersonViewConfirmRequestClickListener(RecommendToMePersonView_ recommendtomepersonview_) {
        target = recommendtomepersonview_;
    }

    @Override
    public void onClick(View view) {
        target.confirmRequest();
    }
}
