package com.velnerex;

import com.velnerex.api.RestManager;
import com.velnerex.category.JobDetailFragment;
import com.velnerex.category.JobDetailBaseFragment;
import com.velnerex.protocol.JobDetail;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.view.ListView.CircleListView;

/**
 * Reply to the job fetched for a link with cid=0 and a jid: the job is wrapped in a circle event
 * and opened in the job detail page, the same way a job circle event is.
 */
class CircleEventHandler extends RestManager.DefaultProtocolCallback {
    final MainActivity activity;

    CircleEventHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            CircleEvent circleEvent = new CircleEvent();
            circleEvent.setJob(((JobDetail) protocol).getJob());
            JobDetailBaseFragment jobDetailFragment = new JobDetailFragment();
            jobDetailFragment.bindTitleListener();
            jobDetailFragment.setCircleEvent(circleEvent);
            jobDetailFragment.setListView((CircleListView) null);
            activity.setReturnToHome(true);
            activity.setCurrentFragment(jobDetailFragment);
        }
    }
}
