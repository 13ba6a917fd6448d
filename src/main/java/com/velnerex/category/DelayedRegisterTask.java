/*
 * Runnable that PersonDetailFragment.registerTitleListener posts with a 300 ms delay; it runs the
 * base version, making the fragment the title bar's right-click listener.
 */
package com.velnerex.category;

@SuppressWarnings("all")
class DelayedRegisterTask implements Runnable {
    private final PersonDetailFragment fragment;

    DelayedRegisterTask(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superRegisterTitleListener();
    }
}
