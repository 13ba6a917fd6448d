/*
 * Runnable that PersonPublishFragment.showKeyboard posts with a 300 ms delay; it runs the base
 * showKeyboard, which focuses the edit box and toggles the soft input.
 */
package com.velnerex.category;

@SuppressWarnings("all")
class DelayedShowKeyboardTask implements Runnable {
    private final PersonPublishFragment fragment;

    DelayedShowKeyboardTask(PersonPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superShowKeyboard();
    }
}
