/*
 * Runnable that PersonPublishFragment.refreshAll posts with a 50 ms delay; it then runs the
 * superclass refreshAll.
 */
package com.velnerex.category;

@SuppressWarnings("all")
class DelayedLayoutTask implements Runnable {
    private final PersonPublishFragment fragment;

    DelayedLayoutTask(PersonPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superRefreshAll();
    }
}
