/*
 * Deferred task posted by ContactInfoFragment.refreshData; when the Handler fires it, it runs the
 * inherited refresh.
 */
package com.velnerex.resume.edit;

class ContactInfoRefreshRunnable implements Runnable {
    final ContactInfoFragment fragment;

    ContactInfoRefreshRunnable(ContactInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.superRefreshData();
    }
}
