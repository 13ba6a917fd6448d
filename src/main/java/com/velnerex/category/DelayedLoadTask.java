/*
 * Runnable that PersonDetailFragment.refreshList posts with a 100 ms delay; it runs
 * PersonDetailBase.refreshList, which updates the comment count and footer.
 */
package com.velnerex.category;

@SuppressWarnings("all")
class DelayedLoadTask implements Runnable {
    private final PersonDetailFragment fragment;

    DelayedLoadTask(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superRefreshList();
    }
}
