/*
 * Handles the reply to an unpraise request. Only a true result updates anything: praising is
 * re-enabled, the plain button is shown and the count drops by one (5 becomes 4).
 */
package com.velnerex.view.itemView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class CircleItemUnpraiseCallback extends RestManager.DefaultProtocolCallback
{
    final CircleItemView circleView;

    CircleItemUnpraiseCallback(CircleItemView circleView)
    {
        this.circleView = circleView;
    }

    @Override
    public void onSuccess(Protocol response)
    {
        if (response.getResult())
        {
            circleView.canPraise = true;
            circleView.praiseButton.setImageDrawable(circleView.faceDrawables.praiseButton);
            circleView.event.decreasePraise();
            circleView.event.setIspraise(false);
            circleView.praiseText.setText("" + circleView.event.getPraise());
            // The helper is optional and is notified with the updated event only when it is set.
            if (circleView.jobHelper != null) {
                circleView.jobHelper.onPraiseChanged(circleView.event);
            }
        }
    }
}
