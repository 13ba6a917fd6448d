/*
 * Runnable that PersonPublishFragment.requestCircle posts with a 100 ms delay; it runs
 * PersonPublishBase.requestCircle, which fetches the user's simple info.
 */
package com.velnerex.category;

@SuppressWarnings("all")
class DelayedRequestCircleTask implements Runnable {
    private final PersonPublishFragment fragment;
    /**
     * Captured when the task is posted, so a later setCircleId does not change the id this task
     * requests.
     */
    private final int circleId;

    DelayedRequestCircleTask(PersonPublishFragment fragment, int circleId) {
        this.fragment = fragment;
        this.circleId = circleId;
    }

    @Override
    public void run() {
        fragment.superRequestCircle(circleId);
    }
}
