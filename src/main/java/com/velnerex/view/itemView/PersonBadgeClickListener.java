/*
 * Click listener that calls onBadgeClick on the person badge view for every click it receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class PersonBadgeClickListener implements View.OnClickListener
{
    final PersonBadgeView_ personBadgeView;

    PersonBadgeClickListener(PersonBadgeView_ personBadgeView)
    {
        this.personBadgeView = personBadgeView;
    }

    @Override
    public void onClick(View v)
    {
        personBadgeView.onBadgeClick();
    }
}
