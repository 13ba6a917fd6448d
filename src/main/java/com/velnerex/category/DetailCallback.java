package com.velnerex.category;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.CircleEvents;
import com.velnerex.protocol.JobDetail;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.CircleEvent;

/**
 * Fills the detail page with the fetched event, then binds it: a circle reply gives its first
 * event, a job reply (a page opened by job id) gives an event holding that job.
 */
class DetailCallback extends RestManager.DefaultProtocolCallback {
	final CircleDetailFragment fragment;

	DetailCallback(CircleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			CircleEvent circleEvent = null;
			if (protocol instanceof JobDetail) {
				circleEvent = new CircleEvent();
				circleEvent.setJob(((JobDetail) protocol).getJob());
			} else if (protocol instanceof CircleEvents && ((CircleEvents) protocol).getCircleEvents() != null
					&& ((CircleEvents) protocol).getCircleEvents().size() > 0) {
				circleEvent = ((CircleEvents) protocol).getCircleEvents().get(0);
			}
			if (circleEvent != null) {
				fragment.setCircleEvent(circleEvent);
				fragment.loadDetail();
			}
		}
	}
}
