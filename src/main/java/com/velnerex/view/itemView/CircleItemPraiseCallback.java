/*
 * Handles the reply to a praise request on a circle item. Only a true result updates anything; a
 * false result leaves the button, count and event unchanged.
 */
package com.velnerex.view.itemView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class CircleItemPraiseCallback extends RestManager.DefaultProtocolCallback
{
    final CircleItemView circleView;

    CircleItemPraiseCallback(CircleItemView circleView)
    {
        this.circleView = circleView;
    }

    @Override
    public void onSuccess(Protocol response)
    {
        // The view is updated only on success: it re-enables praising, shows the highlighted
        // button and raises the count by one (4 becomes 5). The helper is notified only when it is
        // set.
        if (response.getResult())
        {
            circleView.canPraise = true;
            circleView.praiseButton.setImageDrawable(circleView.faceDrawables.praiseButtonHighlighted);

            circleView.event.increasePraise();
            circleView.event.setIspraise(true);
            circleView.praiseText.setText("" + circleView.event.getPraise());
            if (circleView.jobHelper != null) {
                circleView.jobHelper.onPraiseChanged(circleView.event);
            }
        }
    }
}
