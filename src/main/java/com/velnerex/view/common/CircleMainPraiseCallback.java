/*
 * Callback for a praise request: on a successful result it switches to the highlighted praise
 * icon, marks the event as praised, refreshes the count text and recolours it with the highlight
 * colour.
 */
package com.velnerex.view.common;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class CircleMainPraiseCallback extends RestManager.DefaultProtocolCallback {
    private final CircleMainView circleMain;

    CircleMainPraiseCallback(CircleMainView circleMain) {
        this.circleMain = circleMain;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            circleMain.canRequest = true;
            circleMain.praiseButton.setImageDrawable(circleMain.faceDrawables.praiseButtonHighlighted);
            circleMain.circleEvent.setIspraise(true);
            // The count is read from the event's getPraise; this callback does not change the
            // number itself.
            circleMain.praiseCountText.setText("" + circleMain.circleEvent.getPraise());
            circleMain.praiseCountText.setTextColor(circleMain.getResources().getColor(R.color.tagAboveLine));
        }
    }
}
