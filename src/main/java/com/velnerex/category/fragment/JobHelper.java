package com.velnerex.category.fragment;

import com.velnerex.protocol.object.CircleEvent;

/**
 * Told by a circle item when the praise of its event has changed on the server.
 */
public interface JobHelper {
	void onPraiseChanged(CircleEvent event);
}
