/*
 * Request callback that, when the server reports success for cancelling a praise, restores the
 * unpraised look: plain praise icon, event flag cleared, count text refreshed and recoloured. A
 * false result leaves the view and canRequest untouched.
 */
package com.velnerex.view.common;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class CircleMainCancelPraiseCallback extends RestManager.DefaultProtocolCallback {
    private final CircleMainView circleMain;

    CircleMainCancelPraiseCallback(CircleMainView circleMain) {
        this.circleMain = circleMain;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            circleMain.canRequest = true;
            circleMain.praiseButton.setImageDrawable(circleMain.faceDrawables.praiseButton);
            circleMain.circleEvent.setIspraise(false);
            // The count is read from the event's getPraise; this callback does not change the
            // number itself.
            circleMain.praiseCountText.setText("" + circleMain.circleEvent.getPraise());
            circleMain.praiseCountText.setTextColor(circleMain.getResources().getColor(R.color.circle_main_time));
        }
    }
}
