/*
 * Callback for the share request that shows a fixed toast on the circle view when the reply's
 * result is true, and does nothing otherwise.
 */
package com.velnerex.view.itemView;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class CircleItemShareCallback
        implements RestManager.ProtocolCallback
{
    final CircleItemView circleView;

    CircleItemShareCallback(CircleItemView circleView)
    {
        this.circleView = circleView;
    }

    @Override
    public void onSuccess(Protocol response)
    {
        if (response.getResult()) {
            circleView.showToast("\u53d1\u9001\u5e7f\u64ad\u6210\u529f");
        }
    }

    /**
     * Failure is ignored, so the user sees no message when the request fails.
     */
    @Override
    public void onFailure() {}

    /**
     * Always reports false.
     */
    @Override
    public boolean isActive()
    {
        return false;
    }
}
