/*
 * Runnable that PersonPublishFragment.onPublishDone posts with a 200 ms delay; it runs
 * PersonPublishBase.onPublishDone, which calls addToActivity.
 */
package com.velnerex.category;

@SuppressWarnings("all")
class DelayedPublishDoneTask implements Runnable {
    private final PersonPublishFragment fragment;

    DelayedPublishDoneTask(PersonPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superOnPublishDone();
    }
}
