/*
 * Runnable that PersonPublishFragment.refreshCard posts with a 500 ms delay; it runs
 * PersonPublishBase.refreshCard to rebuild the tags and user card.
 */
package com.velnerex.category;

@SuppressWarnings("all")
class DelayedRefreshCardTask implements Runnable {
    private final PersonPublishFragment fragment;

    DelayedRefreshCardTask(PersonPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superRefreshCard();
    }
}
