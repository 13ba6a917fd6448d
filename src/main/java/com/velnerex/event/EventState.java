package com.velnerex.event;

/**
 * Event states; EVENT_STATE_NULL stands for no state.
 */
public enum EventState {

	EVENT_STATE_NULL,
	EVENT_STATE_CONSIDER,
	EVENT_STATE_AGREE,

}
