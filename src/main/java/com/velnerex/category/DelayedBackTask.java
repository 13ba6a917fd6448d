/*
 * Runnable that PersonPublishFragment.goBack posts with a 3000 ms delay; it runs the inherited
 * goBack, which pops the fragment.
 */
package com.velnerex.category;

@SuppressWarnings("all")
class DelayedBackTask implements Runnable {
    private final PersonPublishFragment fragment;

    DelayedBackTask(PersonPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superGoBack();
    }
}
